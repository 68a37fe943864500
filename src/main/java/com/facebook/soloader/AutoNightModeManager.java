/*
 * Three groups of behaviour share one abstract class and its two untyped fields, b and c. setup
 * and cleanup register and unregister a StateChangeReceiver, kept in b, with the context of the
 * AppDelegate in c, using the filter a subclass builds in createIntentFilter. getMenuItemWrapper
 * caches one MenuItemWrapper per CompatMenuItem in a LookupMap kept in c. toString writes a header
 * value followed by its parameters, quoting and escaping values where needed, and otherwise uses
 * Object's text. Because b and c change meaning with kind, the receiver methods need form 2, the
 * menu method form 3 and toString's formatting form 1.
 */
package com.facebook.soloader;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import collection.LookupMap;
import kotlin.collections.CollectionsKt;
import delegate.AppDelegate;
import io.ktor.http.HeaderValueParam;
import header.HeaderSeparators;
import menu.MenuItemWrapper;
import menuitem.CompatMenuItem;
import receiver.StateChangeReceiver;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Field kind records which constructor ran and so what b and c hold: 3 means a Context in b, 2 an
 * AppDelegate in c, 0 two strings, and 1 a string and a list. Methods cast b and c assuming the
 * matching form.
 */
public abstract class AutoNightModeManager {
    /**
     * Final, so an instance keeps the form its constructor chose for its whole life.
     */
    public final int kind;
    /**
     * In form 2, b starts null, holds the receiver from setup onward, and goes back to null in
     * cleanup.
     */
    public Object b;
    /**
     * In form 3, c starts null and becomes the wrapper cache on the first CompatMenuItem request.
     */
    public Object c;

    public AutoNightModeManager(Context context) {
        this.kind = 3;
        this.b = context;
    }

    public AutoNightModeManager(AppDelegate delegate) {
        this.kind = 2;
        this.c = delegate;
    }

    public AutoNightModeManager(String str, String str2) {
        this.kind = 0;
        this.b = str;
        this.c = str2;
    }

    public AutoNightModeManager(String content, List parameters) {
        this.kind = 1;
        this.b = content;
        this.c = parameters;
    }

    /**
     * setup calls countActions on the result at once, so returning null throws
     * NullPointerException there.
     */
    public abstract IntentFilter createIntentFilter();

    public abstract void onChange();

    public abstract int getApplyableNightMode();

    /**
     * Unregisters any earlier receiver first, so calling this twice never leaves two
     * registrations. With an empty filter it stops after that and nothing stays registered. The
     * receiver is created on demand and kept in b.
     */
    public void setup() {
        cleanup();
        IntentFilter filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        // cleanup has just left b null, so every setup that gets this far builds a new
        // StateChangeReceiver around this.
        if (this.b == null) {
            this.b = new StateChangeReceiver(2, this);
        }
        ((AppDelegate) this.c).context.registerReceiver((StateChangeReceiver) this.b, filter);
    }

    /**
     * With b already null this does nothing, so it can run before any setup and any number of
     * times.
     */
    public void cleanup() {
        // The cast needs form 2: in forms 0, 1 and 3, b holds a String or a Context, and this
        // throws ClassCastException.
        StateChangeReceiver receiver = (StateChangeReceiver) this.b;
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. b is cleared either way.
            try {
                ((AppDelegate) this.c).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
            this.b = null;
        }
    }

    /**
     * Each CompatMenuItem gets one wrapper, created on first request and cached in c, so repeated
     * calls return the same object. This needs b to hold a Context. Any other item is returned
     * unchanged.
     */
    public MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem compatItem = (CompatMenuItem) menuItem;
            if (this.c == null) {
                this.c = new LookupMap();
            }
            // With null as the default, a missing entry and an entry mapped to null both lead to
            // building a new wrapper.
            MenuItem wrapper = (MenuItem) ((LookupMap) this.c).getOrDefault(compatItem, null);
            if (wrapper == null) {
                // The cast needs form 3; any other object in b throws ClassCastException.
                wrapper = new MenuItemWrapper((Context) this.b, compatItem);
                ((LookupMap) this.c).put(compatItem, wrapper);
            }
            return wrapper;
        }
        return menuItem;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only form 1 has its own text: the string followed by "; name=value" for each parameter.
        // For example, "text/html" with charset utf-8 gives "text/html; charset=utf-8". An empty
        // list returns the string as is.
        switch (this.kind) {
            case 1:
                // Elements are cast to HeaderValueParam one at a time, so a list holding any other
                // type throws ClassCastException when formatted.
                List list = (List) this.c;
                String content = (String) this.b;
                if (!list.isEmpty()) {
                    int length = content.length();
                    Iterator it = list.iterator();
                    int parametersLength = 0;
                    while (it.hasNext()) {
                        HeaderValueParam param = (HeaderValueParam) it.next();
                        // The 3 covers "; " and "=". Quoting can exceed this estimate, and the
                        // builder then grows.
                        parametersLength += param.getName().length() + param.getValue().length() + 3;
                    }
                    // For "text/html" with charset utf-8, the estimate is 9 + (7 + 5 + 3) = 24,
                    // the exact length of the result.
                    StringBuilder builder = new StringBuilder(length + parametersLength);
                    builder.append(content);
                    // The list is not empty here, so lastIndex is at least 0 and the loop visits
                    // every index from 0 in order.
                    int lastIndex = CollectionsKt.getLastIndex(list);
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            HeaderValueParam param2 = (HeaderValueParam) list.get(i);
                            builder.append("; ");
                            builder.append(param2.getName());
                            builder.append("=");
                            String value = param2.getValue();
                            // empty values and values with separators are quoted, unless already properly quoted
                            boolean quote = value.length() == 0;
                            if (!quote) {
                                boolean checkSeparators = true;
                                // A lone '"' is too short to be both opened and closed, so it goes
                                // straight to the separator check.
                                if (value.length() >= 2) {
                                    if (value.length() == 0) {
                                        throw new NoSuchElementException("Char sequence is empty.");
                                    }
                                    // A value already wrapped in quotes is kept as is when every
                                    // inner quote is escaped. For example, "a\"b" (the inner quote
                                    // at 3 follows one backslash) passes, while "a"b" does not and
                                    // falls back to the separator check.
                                    if (value.charAt(0) == '"' && StringsKt.last(value) == '"') {
                                        checkSeparators = false;
                                        // The search starts past the opening quote at index 0.
                                        int from = 1;
                                        do {
                                            // The last character is a quote and from never passes
                                            // it, so indexOf always finds a quote and never
                                            // returns -1.
                                            int quoteIndex = StringsKt.indexOf(value, '"', from, false);
                                            // Reaching the closing quote leaves checkSeparators
                                            // false, so the pre-quoted value is appended without
                                            // changes.
                                            if (quoteIndex == StringsKt.getLastIndex(value)) {
                                                break;
                                            }
                                            int backslashes = 0;
                                            // Counting stops at index 0 at the latest, because
                                            // that character is a quote.
                                            for (int k = quoteIndex - 1; value.charAt(k) == '\\'; k--) {
                                                backslashes++;
                                            }
                                            // an unescaped inner quote
                                            if (backslashes % 2 == 0) {
                                                checkSeparators = true;
                                                break;
                                            }
                                            from = quoteIndex + 1;
                                        } while (from < value.length());
                                    }
                                }
                                // True for values not wrapped in quotes and for wrapped ones with
                                // a bare inner quote; a single separator character is enough to
                                // force quoting.
                                if (checkSeparators) {
                                    int valueLength = value.length();
                                    for (int k = 0; k < valueLength; k++) {
                                        Character character = value.charAt(k);
                                        if (HeaderSeparators.separators.contains(character)) {
                                            quote = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Escapes backslash, newline, carriage return, tab and quote, then
                            // wraps the value in quotes, so a"b becomes "a\"b".
                            if (quote) {
                                StringBuilder quoted = new StringBuilder("\"");
                                int valueLength = value.length();
                                for (int k = 0; k < valueLength; k++) {
                                    char charAt = value.charAt(k);
                                    // Each character is mapped on its own, so a line break becomes
                                    // the two characters \n and the output stays on one line.
                                    if (charAt == '\\') {
                                        quoted.append("\\\\");
                                    } else if (charAt == '\n') {
                                        quoted.append("\\n");
                                    } else if (charAt == '\r') {
                                        quoted.append("\\r");
                                    } else if (charAt == '\t') {
                                        quoted.append("\\t");
                                    } else if (charAt == '"') {
                                        quoted.append("\\\"");
                                    } else {
                                        quoted.append(charAt);
                                    }
                                }
                                // The closing quote is added after escaping, so besides the
                                // opening quote it is the only unescaped quote.
                                builder.append(quoted.append("\"").toString());
                            } else {
                                builder.append(value);
                            }
                            // lastIndex is the list size minus 1, so the loop ends after the last
                            // parameter.
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    content = builder.toString();
                }
                return content;
            default:
                // Forms 0, 2 and 3 get Object's class name and hash, even though form 0 holds two
                // strings.
                return super.toString();
        }
    }
}
