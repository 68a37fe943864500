/*
 * Pairs an integer kind tag with one untyped value, so that one class can act as a task completer,
 * a header list builder, a bitmap pool, an encoded-image cache map, an image decoder, a JSON
 * object constructor, a view model provider, a content info wrapper, a window insets listener and
 * an ICU date formatter. Each constructor stores a kind and builds or takes the value. The other
 * methods cast value to the type they expect, so a method works only on a holder built with a
 * matching value and otherwise fails with ClassCastException. Only construct and toString branch
 * on kind; every other method relies on the caller choosing it for the right holder. formatPattern
 * also replaces value after construction, installing a configured DateFormat. The cache map
 * methods synchronize on the holder itself.
 */
package app.holder;

import intl.CalendarNames;
import intl.DateStyle;
import intl.DayOption;
import intl.EraOption;
import intl.HourCycle;
import intl.HourOption;
import intl.IntlException;
import intl.LocaleObject;
import intl.MinuteOption;
import intl.MonthOption;
import intl.NullValue;
import intl.SecondOption;
import intl.TimeStyle;
import intl.TimeZoneNameOption;
import intl.UndefinedValue;
import intl.WeekdayOption;
import intl.YearOption;

import command.ViewCommand;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.icu.text.DateFormat;
import android.icu.text.NumberingSystem;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.uimanager.O0_2;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.material.behavior.SwipeDismissBehavior;

import com.google.gson.JsonIOException;

import com.google.gson.internal.ObjectConstructor;

import cache.CacheKey;
import cache.Definition;
import cache.MemoryCache;
import cache.SimpleKey;
import common.CacheAdapter;
import content.Outcomes;
import decoding.DecodeException;
import decoding.FormatDecoder;
import formats.DefaultFormats;
import formats.PictureFormat;
import http.HeaderList;
import http.HeaderValidation;
import imaging.DecodedImage;
import imaging.EncodedData;
import imaging.ImageQuality;
import imaging.StaticBitmapImage;
import impl.DefaultDecoder;
import impl.ProviderImpl;
import logging.Logs;
import managers.ViewManagerSource;
import options.DecodeOptions;
import platform.PlatformDecoder;
import pool.ObjectPool;
import com.google.gson.internal.reflect.ReflectionHelper;
import refs.SharedRef;
import registry.DefinitionRegistry;
import runtime.ClassRef;
import kotlin.jvm.internal.Intrinsics;
import runtime.Reflections;
import state.FlagOwner;
import support.Helpers;
import tasks.PendingTask;
import kotlin.text.StringsKt;
import toolbar.CollapsingLayout;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TypedHolder implements CacheListener, FormatDecoder, ObjectPool, androidx.core.view.ContentInfoCompatImpl, O0_2, OnApplyWindowInsetsListener, ViewCommand, ObjectConstructor {

  public static TypedHolder sharedInstance;
  /**
   * Tag chosen by the constructor; construct and toString switch on it, e.g. 27 selects EnumMap
   * creation and 16 selects the ContentInfo form of toString.
   */
  public int kind;
  /**
   * Payload whose runtime type depends on the constructor used; methods cast it without checking
   * kind first.
   */
  public Object value;


  public TypedHolder(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  /**
   * Sets only the kind and does not store the flag; value stays null unless a later call such as
   * formatPattern assigns it.
   */
  public TypedHolder(int kind, boolean flag) {
    this.kind = kind;
  }

  /**
   * Kind 1 keeps the owner as value and clears the owner's flag as a side effect of construction.
   */
  public TypedHolder(FlagOwner owner) {
    this.kind = 1;
    value = owner;
    owner.flag = false;
  }

  /**
   * Kind 10 wraps the memory cache in a CacheAdapter instead of storing the cache directly.
   */
  public TypedHolder(MemoryCache memCache) {
    this.kind = 10;
    value = new CacheAdapter(memCache);
  }

  /**
   * Kind 14 keeps the boolean in an AtomicBoolean, so later reads and updates are atomic across
   * threads.
   */
  public TypedHolder(boolean value) {
    this.kind = 14;
    this.value = new AtomicBoolean(value);
  }

  /**
   * Chooses a default value by kind: 12 gets a pending task, 15 an identity-based set, 19 an empty
   * definition registry, 25 a list with room for 20 entries, and any other kind a Handler on the
   * main looper.
   */
  public TypedHolder(int kind) {
    this.kind = kind;
    switch (this.kind) {
      case 12: {
        value = new PendingTask();
        break;
      }
      case 15: {
        // Membership uses reference identity, so get and releaseBitmap track each bitmap object
        // separately even if two bitmaps compare equal.
        value = Collections.newSetFromMap(new IdentityHashMap());
        Intrinsics.checkNotNullExpressionValue(value, "newIdentityHashSet()");
        break;
      }
      case 19: {
        value = new DefinitionRegistry();
        break;
      }
      case 25: {
        // A capacity of 20 fits ten headers, because the header methods store each header as two
        // consecutive entries: name, then value.
        value = new ArrayList<>(20);
        break;
      }
      default: {
        Looper looper = Looper.getMainLooper();

        Handler handler;
        // API 28 and later provide Handler.createAsync, whose messages are asynchronous and are
        // not held back by synchronization barriers.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(looper);
        } else {
            Handler handler2;
            try {
                // Older releases are reached through the Handler(Looper, Callback, boolean)
                // constructor by reflection, with the boolean set to true.
                Class<?>[] constructorTypes = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                Object[] initArgs = {looper, null, Boolean.TRUE};
                handler2 = (Handler) Handler.class.getDeclaredConstructor(constructorTypes).newInstance(initArgs);
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException reflectiveOperationException) {
                // If that constructor is missing or cannot be called, an ordinary handler on the
                // same looper is used instead of failing.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", reflectiveOperationException);
                handler2 = new Handler(looper);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the constructor is unwrapped. Unchecked exceptions
                // and errors are rethrown unchanged, and anything else is wrapped in a
                // RuntimeException.
                Throwable targetException = e.getCause();
                if (targetException instanceof RuntimeException) {
                    throw (RuntimeException) targetException;
                }
                if (targetException instanceof Error) {
                    throw (Error) targetException;
                }
                throw new RuntimeException(targetException);
            }
            handler = handler2;
        }
        value = handler;
        break;
      }
    }
  }

  /**
   * Kind 18 holds a private preferences file and clears it when this construction is the one that
   * creates a marker file in the no-backup directory.
   */
  public TypedHolder(Context context) {
    this.kind = 18;
    SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    this.value = sharedPreferences;
    File file = ContextCompat.getNoBackupFilesDir(context);
    // The marker lives in the no-backup directory, so preferences that exist while the marker does
    // not are taken as restored state.
    File file2 = new File(file, "com.google.android.gms.appid-no-backup");
    if (!file2.exists()) {
      try {
        // createNewFile returns false when the file already exists, so only the call that actually
        // creates the marker goes on to inspect the preferences.
        if (file2.createNewFile()) {
          synchronized (this) {
            // Clearing happens only when the preferences hold entries; with empty preferences,
            // only the marker is created.
            if (!sharedPreferences.getAll().isEmpty()) {
              Log.i("FirebaseMessaging", "App restored, clearing state");
              synchronized (this) {
                // commit writes synchronously, so the cleared state is on disk before the
                // constructor returns.
                sharedPreferences.edit().clear().commit();
              }
            }
          }
        }
      } catch (IOException e) {
        // A failure to create the marker is logged only at debug level. The preferences are kept,
        // and the check runs again on the next construction.
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
          Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
        }
      }
    }
  }

  /**
   * Supplies empty creation extras when none are given.
   */
  public TypedHolder(ViewModelStore store, ViewModelProvider.Factory factory) {
    this(store, factory, CreationExtras.Empty.INSTANCE);
  }

  /**
   * Kind 17 holds a ProviderImpl that obtainViewModel delegates to. store and extras must be
   * non-null, while the factory is passed on without a check.
   */
  public TypedHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
    this.kind = 17;
    Intrinsics.checkNotNullParameter(store, "store");
    Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
    value = new ProviderImpl(store, factory, defaultCreationExtras);
  }

  /**
   * Uses the owner's default creation extras when the owner provides them, and empty extras
   * otherwise.
   */
  public TypedHolder(ViewModelStoreOwner storeOwner, ViewModelProvider.NewInstanceFactory factory) {
    this(storeOwner.getViewModelStore(), factory, storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE);
  }

  /**
   * Kind 16 wraps a platform ContentInfo; a null argument fails at once with NullPointerException.
   */
  public TypedHolder(ContentInfo contentInfo) {
    this.kind = 16;
    if (contentInfo == null) {
      throw null;
    }
    this.value = contentInfo;
  }

  /**
   * Replaces in place each character of sb that occurs in chars with c; e.g. chars {'H','k'} and c
   * 'h' turn "HH:mm" into "hh:mm".
   */
  public static void replaceChars(StringBuilder sb, char[] chars, char c) {
    for (int i = 0; i < sb.length(); i++) {
      for (char c2 : chars) {
        if (sb.charAt(i) == c2) {
          sb.setCharAt(i, c);
          break;
        }
      }
    }
  }

  /**
   * Maps a date style to the ICU DateFormat style constant. Any other value, UNDEFINED included,
   * throws IntlException, so callers must handle UNDEFINED before calling.
   */
  public static int toDateStyleCode(DateStyle dateStyle) throws IntlException {
    switch (dateStyle) {
      case FULL: {
        return DateFormat.FULL;
      }
      case LONG: {
        return DateFormat.LONG;
      }
      case MEDIUM: {
        return DateFormat.MEDIUM;
      }
      case SHORT: {
        return DateFormat.SHORT;
      }
      default: {
        throw new IntlException("Invalid DateStyle: " + dateStyle.toString(), 0, false);
      }
    }
  }

  /**
   * Same mapping for time styles; UNDEFINED also throws here, so callers must handle it first.
   */
  public static int toTimeStyleCode(TimeStyle timeStyle) throws IntlException {
    switch (timeStyle) {
      case FULL: {
        return DateFormat.FULL;
      }
      case LONG: {
        return DateFormat.LONG;
      }
      case MEDIUM: {
        return DateFormat.MEDIUM;
      }
      case SHORT: {
        return DateFormat.SHORT;
      }
      default: {
        throw new IntlException("Invalid DateStyle: " + timeStyle.toString(), 0, false);
      }
    }
  }

  /**
   * Returns the id of the time zone that ICU's Calendar picks for the locale. The locale object
   * must wrap a ULocale, or the cast throws.
   */
  public String getTimeZoneId(LocaleObject locale) throws IntlException {
    return Calendar.getInstance((ULocale) locale.getLocale()).getTimeZone().getID();
  }

  /**
   * Synchronized like the other cache map methods, so the size is read under the same lock that
   * guards the map's changes.
   */
  public synchronized void logCount() {
    Logs.trace("Count = %d", ((HashMap) this.value).size(), TypedHolder.class);
  }

  /**
   * Registers the definition with the registry held by kind 19 and passes the result to
   * Outcomes.accept.
   */
  public void register(Definition definition) {
    Intrinsics.checkNotNullParameter(definition, "definition");
    Outcomes.accept(((DefinitionRegistry) this.value).register(definition));
  }

  /**
   * Removes the entry for cacheKey only while it still points at the same shared buffer as oldRef,
   * so a newer value stored under the same key is kept.
   */
  public synchronized void removeIfSame(CacheKey cacheKey, EncodedData oldRef) {
    HashMap hashMap = (HashMap) this.value;
    // getClass serves as a null check: a null cacheKey throws NullPointerException here.
    cacheKey.getClass();
    if (oldRef == null) {
     throw null;
    }
    // A closed oldRef is rejected with IllegalArgumentException instead of being compared.
    if (EncodedData.isValid(oldRef)) {
      EncodedData ref = (EncodedData) hashMap.get(cacheKey);
      if (ref == null) {
        return;
      }
      // The comparison works on clones of both buffer references. The clones are closed on every
      // exit path, including when an exception is thrown.
      SharedRef refClone = SharedRef.cloneOrNull(ref.bytesRef);
      SharedRef oldRefClone = SharedRef.cloneOrNull(oldRef.bytesRef);
      try {
        if (refClone != null && oldRefClone != null) {
          // Compares by identity, so equal bytes held in different buffers do not count as a
          // match.
          if (refClone.get() == oldRefClone.get()) {
            ((HashMap) this.value).remove(cacheKey);
            SharedRef.closeSafely(oldRefClone);
            SharedRef.closeSafely(refClone);
            EncodedData.closeSafely(ref);
            // Runs while the holder's lock is still held; logCount synchronizes on the same
            // object, and Java locks are reentrant.
            logCount();
            return;
          }
        }
        SharedRef.closeSafely(oldRefClone);
        SharedRef.closeSafely(refClone);
        EncodedData.closeSafely(ref);
      } catch (Throwable th) {
        SharedRef.closeSafely(oldRefClone);
        SharedRef.closeSafely(refClone);
        EncodedData.closeSafely(ref);
        throw th;
      }
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Deletes every header whose name matches, ignoring case. Names sit at even indexes, each
   * followed by its value.
   */
  public void removeHeader(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    ArrayList list = (ArrayList) this.value;
    for (int i = 0; i < list.size(); i += 2) {
      if (name.equalsIgnoreCase((String) list.get(i))) {
        // Removing index i twice drops the name first and then the value that has shifted into its
        // place.
        list.remove(i);
        list.remove(i);
        // Steps back so the loop increment returns to the same index, which now holds the next
        // pair; e.g. with [A,1,a,2,B,3] and name "a", both matching pairs are removed and B is
        // checked next at index 0.
        i -= 2;
      }
    }
  }

  /**
   * Kind 12. Cancelling a task that has already finished throws IllegalStateException instead of
   * being ignored.
   */
  public void cancel() {
    if (!((PendingTask) this.value).trySetCanceled()) {
      throw new IllegalStateException("Cannot cancel a completed task.");
    }
  }

  public void setException(Exception exception) {
    PendingTask task = (PendingTask) this.value;
    // Marks the task complete, stores the error and wakes waiting threads while holding the task's
    // lock, then notifies listeners. A second completion throws instead of overwriting the first
    // outcome.
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.exception = exception;
        task.lock.notifyAll();
        task.notifyListeners();
      } else {
        throw new IllegalStateException("Cannot set the error on a completed task.");
      }
    }
  }

  /**
   * Throws, like cancel, when the task has already been completed.
   */
  public void setResult(Object r) {
    if (!((PendingTask) this.value).trySetResult(r)) {
      throw new IllegalStateException("Cannot set the result of a completed task.");
    }
  }

  /**
   * Looks up the given name in the held source's registry.
   */
  @Override
  public ViewManager a(String value) {
    return ((ViewManagerSource) this.value).registry.get(value);
  }

  /**
   * Takes the bitmap out of the identity set filled by get and recycles it, so the caller must not
   * use the bitmap afterwards.
   */
  @Override
  public void releaseBitmap(Object holderBitmap) {
    Bitmap bitmap = (Bitmap) holderBitmap;
    Intrinsics.checkNotNullParameter(bitmap, "value");
    ((Set) this.value).remove(bitmap);
    bitmap.recycle();
  }

  @Override
  public ClipData getClip() {
    return ((ContentInfo) this.value).getClip();
  }

  /**
   * Returns the names held by the source's registry.
   */
  @Override
  public Collection d() {
    return ((ViewManagerSource) this.value).registry.getNames();
  }

  /**
   * When the behavior's check accepts the child, slides the child one full width sideways, hides
   * it and returns true. Otherwise it returns false and leaves the child untouched.
   */
  @Override
  public boolean applySwipeOffset(View child) {
    SwipeDismissBehavior<View> swipeDismissBehavior = (SwipeDismissBehavior) this.value;
    if (swipeDismissBehavior.s(child)) {
      boolean isLayoutRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
      int swipeDirection = swipeDismissBehavior.c;

      // Direction 0 in a right-to-left layout, or 1 in a left-to-right layout, moves the child
      // left by its width; every other combination moves it right.
      if ((swipeDirection == 0 && isLayoutRtl) || (swipeDirection == 1 && !isLayoutRtl)) {
        child.offsetLeftAndRight(-child.getWidth());
      } else {
        child.offsetLeftAndRight(child.getWidth());
      }
      child.setAlpha(0.0f);
      return true;
    }
    return false;
  }

  /**
   * Dispatches on the parsed format. JPEG goes through the platform decoder into a static bitmap
   * image, and GIF has its dimensions checked first. Animated WebP and other known formats use the
   * decoder's static path, and an unknown format throws DecodeException.
   */
  @Override
  public DecodedImage decodeImage(EncodedData encodedImage, int length, ImageQuality qualityInfo, DecodeOptions bitmapDecodeOptions) {
    // The code calls ensureParsed before every read of format, rotation, orientation, width or
    // height.
    encodedImage.ensureParsed();
    PictureFormat imageFormat = encodedImage.format;
    DefaultDecoder decoder = (DefaultDecoder) this.value;
    decoder.getClass();
    // Null options fail with NullPointerException before any decoding starts.
    if (bitmapDecodeOptions == null) {
      throw null;
    }
    if (imageFormat == DefaultFormats.JPEG) {
      SharedRef bitmapRef = ((PlatformDecoder) decoder.platformDecoder).decode(encodedImage, bitmapDecodeOptions.bitmapConfig, length, null);
      try {
        // A null reference from the platform decoder becomes a NullPointerException; the finally
        // block still runs.
        if (bitmapRef == null) {
          throw null;
        }
        encodedImage.ensureParsed();
        int rotation = encodedImage.rotation;
        encodedImage.ensureParsed();
        int orientation = encodedImage.orientation;
        StaticBitmapImage image = new StaticBitmapImage(bitmapRef, qualityInfo, rotation, orientation);
        // The rounded flag is written only when that key is in the allowed extras set.
        if (StaticBitmapImage.allowedExtras.contains("is_rounded")) {
          image.extras.put("is_rounded", Boolean.FALSE);
        }
        return image;
      } finally {
        SharedRef.closeSafely(bitmapRef);
      }
    } else if (imageFormat == DefaultFormats.GIF) {
      encodedImage.ensureParsed();
      // A width or a height of -1 rejects the GIF with DecodeException before it is decoded.
      if (encodedImage.width == -1) {
        throw new DecodeException("image width or height is incorrect", encodedImage);
      }
      encodedImage.ensureParsed();
      if (encodedImage.height == -1) {
        throw new DecodeException("image width or height is incorrect", encodedImage);
      }
      return decoder.decodeStatic(encodedImage, bitmapDecodeOptions);
    } else if (imageFormat == DefaultFormats.ANIMATED_WEBP) {
      return decoder.decodeStatic(encodedImage, bitmapDecodeOptions);
    } else {
      if (imageFormat == PictureFormat.UNKNOWN) {
        throw new DecodeException("unknown image format", encodedImage);
      }
      return decoder.decodeStatic(encodedImage, bitmapDecodeOptions);
    }
  }

  /**
   * Records the insets only when the layout fits system windows, and null otherwise. When the
   * recorded value changes, it updates drawing and requests a new layout. The insets are returned
   * unchanged, so this listener consumes nothing.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    CollapsingLayout layout = (CollapsingLayout) this.value;
    layout.getClass();

    WindowInsetsCompat appliedInsets;
    if (ViewCompat.getFitsSystemWindows(layout)) {
        appliedInsets = insets;
    } else {
        appliedInsets = null;
    }
    if (!ObjectsCompat.equals(layout.lastInsets, appliedInsets)) {
        layout.lastInsets = appliedInsets;
        // Drawing stays enabled only with a scrim and a positive top inset; otherwise
        // setWillNotDraw(true) lets the view skip onDraw.
        layout.setWillNotDraw(!(layout.scrim != null && layout.getTopInset() > 0));
        layout.requestLayout();
    }
    return insets;
}

  /**
   * Creates a 1-pixel-wide RGB_565 bitmap (2 bytes per pixel) tall enough for length bytes, e.g.
   * length 7 gives a height of ceil(3.5) = 4, which is 8 bytes. The bitmap is recorded in the
   * identity set for releaseBitmap. A length of 0 or less yields a height below 1, which
   * createBitmap rejects.
   */
  @Override
  public Object get(int length) {
    Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(((double) length) / 2.0d), Bitmap.Config.RGB_565);
    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026   Bitmap.Config.RGB_565)");
    ((Set) this.value).add(bitmap);
    return bitmap;
  }

  @Override
  public int getFlags() {
    return ((ContentInfo) this.value).getFlags();
  }

  /**
   * Checks the name and value before appending. appendHeader and addHeaderLine store their input
   * as given, apart from trimming the value.
   */
  public void addHeader(String name, String value) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(value, "value");
    HeaderValidation.checkName(name);
    HeaderValidation.checkValue(value, name);
    appendHeader(name, value);
  }

  @Override
  public void onItemAdded(Object cacheKey) {
    CacheKey key = (CacheKey) cacheKey;
    ((CacheStats) this.value).getClass();
  }

  /**
   * Returns the held ContentInfo object itself.
   */
  @Override
  public ContentInfo getWrapped() {
    return (ContentInfo) this.value;
  }

  @Override
  public int getSource() {
    return ((ContentInfo) this.value).getSource();
  }

  /**
   * Splits a raw header line at the first colon after index 0 and stores the name with the trimmed
   * value, e.g. "Host: a" gives name "Host" and value "a".
   */
  public void addHeaderLine(String headerLine) {
    // The search starts at index 1 so that a leading colon is not taken as the separator, e.g.
    // ":x: y" gives name ":x" and value "y".
    int indexOfFirst = StringsKt.indexOf(headerLine, ':', 1, false);
    String str = "";

    if (indexOfFirst != -1) {
        String substring = headerLine.substring(0, indexOfFirst);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String substring2 = headerLine.substring(indexOfFirst + 1);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        appendHeader(substring, substring2);
    } else if (headerLine.charAt(0) == ':') {
        String substring3 = headerLine.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String).substring(startIndex)");
        appendHeader(str, substring3);
    } else {
        // A line with no colon is stored whole as the value, under an empty name.
        appendHeader(str, headerLine);
    }
}

  /**
   * Appends the name and then the trimmed value as two entries, keeping duplicates and insertion
   * order; getHeaderValue therefore returns the latest pair for a name.
   */
  public void appendHeader(String name, String value) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(value, "value");
    ArrayList list = (ArrayList) this.value;
    list.add(name);
    list.add(StringsKt.trim(value).toString());
  }

  @Override
  public void onItemRemoved(Object cacheKey) {
    CacheKey key = (CacheKey) cacheKey;
    ((CacheStats) this.value).getClass();
  }

  /**
   * Kind 27 builds an EnumMap from a parameterized type whose first argument is a class; every
   * other kind calls the held no-argument constructor.
   */
  @Override
  public Object construct() {
    switch (this.kind) {
      case 27: {
        Type type = (Type) this.value;
        if (!(type instanceof ParameterizedType)) {
          throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        // For EnumMap<K, V> this is K, which must be a concrete class; a type variable or a
        // wildcard fails the check below.
        Type actualTypeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (actualTypeArgument instanceof Class) {
          return new EnumMap((Class) actualTypeArgument);
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
      }
      default: {
        Constructor<?> constructor = (Constructor) this.value;
        try {
          // A null argument array means no arguments, so the held constructor must take none.
          return constructor.newInstance(null);
        } catch (IllegalAccessException e) {
          throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        } catch (InstantiationException e2) {
          throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2);
        } catch (InvocationTargetException e3) {
          // Reports the exception thrown by the constructor itself, not the reflective wrapper
          // around it.
          throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.getCause());
        }
      }
    }
  }

  @Override
  public void onItemUpdated(Object cacheKey) {
    CacheKey key = (CacheKey) cacheKey;
    ((CacheStats) this.value).getClass();
  }

  /**
   * Copies the alternating name and value list into an array for HeaderList, keeping the same
   * order.
   */
  public HeaderList buildHeaders() {
    return new HeaderList((String[]) ((ArrayList) this.value).toArray(new String[0]));
  }

  /**
   * Snapshots and clears the cache map under the lock, then closes the removed values after the
   * lock is released; null values are skipped.
   */
  public void closeAll() {
    int i = 0;
    ArrayList values = null;
    synchronized (this) {
        values = new ArrayList(((HashMap)this.value).values());
        ((HashMap)this.value).clear();
    }
    for (i = 0; i < values.size(); i++) {
      EncodedData ref = (EncodedData) values.get(i);
      if (ref != null) {
        ref.close();
      }
    }
  }

  /**
   * Builds an ICU DateFormat from Intl-style options and stores it as value. Without a date or
   * time style, the pattern is a skeleton assembled from the field options. Otherwise it starts
   * from the locale's localized style pattern, and hour letters are then rewritten by the locale
   * keyword, hourCycle and hour12 in that order, so later steps override earlier ones.
   */
  public void formatPattern(LocaleObject locale, String calendar, String numberingSystem, EraOption era, MonthOption month, WeekdayOption weekday, YearOption year, DayOption day, HourOption hour, MinuteOption minute, SecondOption second, TimeZoneNameOption timeZoneName, HourCycle hourCycle, String timeZone, DateStyle dateStyle, TimeStyle timeStyle, Object hour12) throws IntlException {
    StringBuilder str = new StringBuilder();
    if (dateStyle == DateStyle.UNDEFINED && timeStyle == TimeStyle.UNDEFINED) {
      str.append(era.getSkeleonSymbol());
      str.append(month.getSkeleonSymbol());
      str.append(weekday.getSkeleonSymbol());
      str.append(year.getSkeleonSymbol());
      str.append(day.getSkeleonSymbol());
      // H11 and H12 select the 12-hour symbol; every other cycle selects the 24-hour one.
      if (hourCycle == HourCycle.H11 || hourCycle == HourCycle.H12) {
        str.append(hour.getSkeleonSymbol12());
      } else {
        str.append(hour.getSkeleonSymbol24());
      }
      str.append(minute.getSkeleonSymbol());
      str.append(second.getSkeleonSymbol());
      str.append(timeZoneName.getSkeleonSymbol());
    } else {
      DateFormat originalFormatter;
      // A time style alone gives a time formatter, a date style alone a date formatter, and both
      // together a combined one. UNDEFINED is never passed to the style conversions, which would
      // throw on it.
      if (dateStyle == DateStyle.UNDEFINED) {
        originalFormatter = DateFormat.getTimeInstance(toTimeStyleCode(timeStyle), (ULocale) locale.getLocale());
      } else if (timeStyle == TimeStyle.UNDEFINED) {
        originalFormatter = DateFormat.getDateInstance(toDateStyleCode(dateStyle), (ULocale) locale.getLocale());
      } else {
        originalFormatter = DateFormat.getDateTimeInstance(toDateStyleCode(dateStyle), toTimeStyleCode(timeStyle), (ULocale) locale.getLocale());
      }
      
      // The cast throws ClassCastException if ICU returns a DateFormat that is not a
      // SimpleDateFormat.
      str.append(((SimpleDateFormat) originalFormatter).toLocalizedPattern());
      HashMap keywords = locale.getKeywords();
      if (keywords.containsKey("")) {
        String keywordValue = (String) keywords.get("");
        if (keywordValue == "" || keywordValue == "") {
          replaceChars(str, new char[]{}, 'h');
        } else if (keywordValue == "" || keywordValue == "") {
          replaceChars(str, new char[]{}, 'k');
        }
      }
      if (hourCycle == HourCycle.H11 || hourCycle == HourCycle.H12) {
        replaceChars(str, new char[]{}, 'h');
      } else if (hourCycle == HourCycle.H23 || hourCycle == HourCycle.H24) {
        replaceChars(str, new char[]{}, 'k');
      }
      // hour12 is applied only when it is a real Boolean; the undefined and null markers leave the
      // pattern as the earlier steps made it.
      if (!(hour12 instanceof UndefinedValue)) {
        if (!(hour12 instanceof NullValue)) {
          if (((Boolean) hour12)) {
            replaceChars(str, new char[]{}, 'h');
          } else {
            replaceChars(str, new char[]{}, 'k');
          }
        }
      }
    }
    String skeleton = str.toString();
    Calendar calendarInstance = null;
    // A non-empty calendar is set as a keyword on a copy of the locale, so this step leaves the
    // caller's locale unchanged.
    if (!calendar.isEmpty()) {
      ArrayList calendars = new ArrayList();
      calendars.add(calendar);
      LocaleObject calendarLocale = locale.copy();
      calendarLocale.setKeyword("", calendars);
      calendarInstance = Calendar.getInstance((ULocale) calendarLocale.getLocale());
    }
    if (!numberingSystem.isEmpty()) {
      NumberingSystem system = null;
      try {
        // A null result and a runtime exception from ICU both lead to the IntlException below.
        NumberingSystem numberingSystemInstance = NumberingSystem.getInstanceByName(numberingSystem);
        if (numberingSystemInstance != null) {
          system = numberingSystemInstance;
        }
      } catch (RuntimeException unused) {
      }
      if (system == null) {
        throw new IntlException("Invalid numbering system: " + numberingSystem, 0, false);
      }
      ArrayList numberingSystems = new ArrayList();
      numberingSystems.add(numberingSystem);
      // The numbering system is set on the passed locale itself rather than on a copy.
      locale.setKeyword("", numberingSystems);
    }
    // With a calendar, the skeleton is resolved against that calendar; otherwise against the
    // locale's default calendar.
    if (calendarInstance != null) {
      value = DateFormat.getPatternInstance(calendarInstance, skeleton, (ULocale) locale.getLocale());
    } else {
      value = DateFormat.getPatternInstance(skeleton, (ULocale) locale.getLocale());
    }
    // The time zone is applied last, to the formatter that has just been stored in value.
    TimeZone timeZoneInstance = TimeZone.getTimeZone(timeZone);
    ((DateFormat) this.value).setTimeZone(timeZoneInstance);
  }

  /**
   * Kind 16 prints the wrapped ContentInfo inside a ContentInfoCompat label; other kinds use
   * Object's default form.
   */
  @Override
  public String toString() {
    switch (this.kind) {
      case 16: {
        return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
      }
      default: {
        return super.toString();
      }
    }
  }

  /**
   * Returns a fresh clone of the cached entry, which the caller must close. A missing key gives
   * null. A closed entry is removed from the map, logged and also reported as null.
   */
  public synchronized EncodedData getReference(SimpleKey key) {
    EncodedData ref = (EncodedData) ((HashMap) this.value).get(key);
    if (ref != null) {
      // Locks the entry itself, in addition to the holder, while checking whether it is valid.
      synchronized (ref) {
        if (EncodedData.isValid(ref)) {
          return EncodedData.cloneOrNull(ref);
        }
        ((HashMap) this.value).remove(key);
        Object[] args = {System.identityHashCode(ref), key.id, System.identityHashCode(key)};
        Logs.warn(TypedHolder.class, "Found closed reference %d for key %s (%d)", args);
        return null;
      }
    }
    return ref;
  }

  /**
   * Builds the default key from the class's Kotlin-style name and asks the provider for the model
   * under that key, e.g. com.x.MainModel gives
   * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.MainModel".
   */
  public ViewModel obtainViewModel(Class modelClass) {
    ClassRef classRef = Reflections.getClassRef(modelClass);
    Class jClass = classRef.jClass;
    Intrinsics.checkNotNullParameter(jClass, "jClass");
    String simpleName = null;
    if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
      HashMap classNames = ClassRef.classNames;
      // An array of primitives takes the primitive's mapped name plus "Array"; any other array
      // becomes kotlin.Array.
      if (jClass.isArray()) {
        Class componentType = jClass.getComponentType();
        if (componentType.isPrimitive()) {
          String primitiveName = (String) classNames.get(componentType.getName());
          if (primitiveName != null) {
            simpleName = primitiveName.concat("Array");
          }
        }
        if (simpleName == null) {
          simpleName = "kotlin.Array";
        }
      } else {
        // A class missing from the name map falls back to its canonical name; when that is null,
        // the exception below is thrown.
        simpleName = (String) classNames.get(jClass.getName());
        if (simpleName == null) {
          simpleName = jClass.getCanonicalName();
        }
      }
    }
    if (simpleName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(simpleName);
    return ((ProviderImpl) this.value).getViewModel(classRef, key);
  }

  /**
   * Scans the pairs from the end, so the latest value for a repeated name wins, e.g. [A,1,a,2]
   * with name "A" returns "2". A name that is not present returns null.
   */
  public String getHeaderValue(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    ArrayList list = (ArrayList) this.value;
    int i = list.size() - 2;
    int last = Helpers.progressionLastElement(i, 0, -2);
    for (; i >= last; i -= 2) {
      if (name.equalsIgnoreCase((String) list.get(i))) {
        return (String) list.get(i + 1);
      }
    }
    return null;
  }

  /**
   * Reads the calendar type of the locale's short date formatter and replaces it with its entry in
   * CalendarNames.aliases when there is one; otherwise returns the type as ICU reports it.
   */
  public String getCalendarType(LocaleObject locale) throws IntlException {
    String type = DateFormat.getDateInstance(DateFormat.SHORT, (ULocale) locale.getLocale()).getCalendar().getType();
    HashMap aliases = CalendarNames.aliases;
    String result = aliases.containsKey(type) ? (String) aliases.get(type) : type;
    return result;
  }

  /**
   * Infers the hour cycle from the locale's full time pattern. Unquoted letters are collected,
   * then h means H12, K means H11 and H means H23; anything else, or a formatter that is not a
   * SimpleDateFormat, means H24. For example, "h:mm:ss a zzzz" gives H12.
   */
  public HourCycle getHourCycle(LocaleObject locale) throws IntlException {
    HourCycle hourCycle;
    String pattern;
    try {
      pattern = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.FULL, (ULocale) locale.getLocale())).toPattern();
      StringBuilder sb = new StringBuilder();
      boolean inQuote = false;
      for (int i = 0; i < pattern.length(); i++) {
        char charAt = pattern.charAt(i);
        // Each apostrophe toggles quoting, so quoted literal text is skipped; a doubled apostrophe
        // toggles twice and changes nothing.
        if (charAt == '\'') {
          inQuote = !inQuote;
        } else if (!inQuote && ((charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z'))) {
          sb.append(pattern.charAt(i));
        }
      }
      String letters = sb.toString();
      if (letters.contains(String.valueOf('h'))) {
        hourCycle = HourCycle.H12;
      } else if (letters.contains(String.valueOf('K'))) {
        hourCycle = HourCycle.H11;
      } else {
        if (!letters.contains(String.valueOf('H'))) {
          return HourCycle.H24;
        }
        hourCycle = HourCycle.H23;
      }
    } catch (ClassCastException unused) {
      hourCycle = HourCycle.H24;
    }
    return hourCycle;
  }

  /**
   * Returns the name of ICU's default numbering system for the locale.
   */
  public String getNumberingSystemName(LocaleObject locale) throws IntlException {
    return NumberingSystem.getInstance((ULocale) locale.getLocale()).getName();
  }
}
