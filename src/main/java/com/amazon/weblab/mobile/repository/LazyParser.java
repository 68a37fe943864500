package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.LazyTreatmentAssignment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * State machine for parsing the cache stored in disk applying the lazy loading approach.
 *
 */
public class LazyParser {

    /**
     * Holder for data inside the loaded JSON.
     */
    public byte[] data;

    /**
     * Offsets of each weblab object in the data array, by weblab name.
     * First element is the position right after the left brace and the second one is the position of the right brace.
     */
    public HashMap offsets;

    /**
     * Cached application version.
     */
    public String applicationVersion;

    /**
     * Session ID.
     */
    public String sessionId;

    /**
     * Marketplace ID.
     */
    public String marketplaceId;

    /**
     * Inflator reference.
     */
    public Inflator inflator;

    /**
     * Lazy treatment assignments by weblab name.
     */
    public HashMap assignments;

    /**
     * Bytes Utilities.
     */
    public BytesUtils bytesUtils;


    /**
     * Loads content of the storaged JSON cache into data var, and parse treatment assignments.
     *
     * @param file File which contains the JSON
     *
     * @throws IOException When occurs an Input Output Exception
     * @throws JSONException When occurs an parsing exception
     */
    public final void load(File file) throws IOException, JSONException {
        FileInputStream fis = null;

        try {
            // The whole file is read into memory at once, and the int cast limits this to files no
            // larger than Integer.MAX_VALUE bytes.
            this.data = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(data);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }


        // The header values below are searched across the entire buffer, using inclusive bounds 0
        // to length - 1.
        int leftEndIndex = 0;
        int rightEndIndex = data.length - 1;
        int[] valueRange;

        /*
            Finds cached application version.
         */
        valueRange = BytesUtils.getValueRange(leftEndIndex, rightEndIndex, data,
                                            LazyJSONKeys.APP_VERSION_KEY);
        applicationVersion = BytesUtils.extractString(data, valueRange);


        /*
            Finds cached session Id.
         */
        valueRange = BytesUtils.getValueRange(leftEndIndex, rightEndIndex, data,
                                            LazyJSONKeys.SESSION_ID_KEY);
        sessionId = BytesUtils.extractString(data, valueRange);


        /*
            Finds cached marketplace id.
         */
        valueRange = BytesUtils.getValueRange(leftEndIndex, rightEndIndex, data,
                                            LazyJSONKeys.MARKETPLACE_ID_KEY);

        this.marketplaceId = BytesUtils
                            .extractString(data, valueRange);

        this.offsets = new HashMap();
        int treatmentKeyEnd = BytesUtils.findPatternEnd(leftEndIndex, rightEndIndex,
                                                        data, LazyJSONKeys.TREATMENT_ASSIGNMENTS_KEY);

        // A missing treatments key is fatal here. LazyStorage.read rethrows this JSONException as
        // a RuntimeException.
        if (treatmentKeyEnd == -1) {
            throw new JSONException("Cannot find treatment_assignments key");
        }

        int arrLeftEnd = BytesUtils.indexOfByte(data, LazyJSONKeys.ARRAY_START, treatmentKeyEnd);

        if (arrLeftEnd == -1) {
            throw new JSONException("Cannot find left bracket '[' for the treatment assignment array");
        }

        // Step past '[' so that the searches for ']' and for the first '{' both start inside the
        // array.
        arrLeftEnd++;

        int arrRightEnd = BytesUtils.indexOfByte(data, LazyJSONKeys.ARRAY_END, arrLeftEnd);

        if (arrRightEnd == -1) {
            throw new JSONException("Cannot find right bracket ']' for the treatment assignment array");
        }

        // Each pass records one object: [0] is the byte after its '{' and [1] is the first '}'
        // after its weblab value. The loop ends when no '{' remains or when the cursor reaches the
        // first ']'.
        while (arrLeftEnd < arrRightEnd) {
            int objLeftStart = BytesUtils.indexOfByte(data, LazyJSONKeys.OBJECT_START, arrLeftEnd);

            if (objLeftStart == -1) {
                break;
            }

            int weblabPosition[] = new int[2];
            weblabPosition[0] = objLeftStart + 1;

            // The weblab key is searched from inside the current object to the end of the data,
            // not to the array end.
            valueRange = BytesUtils
                                .getValueRange(weblabPosition[0], data.length - 1, data, LazyJSONKeys.WEBLAB_KEY);
            String weblabName = BytesUtils.extractString(data, valueRange);

            // Moving the cursor to the closing brace makes the next '{' search start after this
            // object.
            arrLeftEnd = valueRange[1];
            weblabPosition[1] = BytesUtils.indexOfByte(data, LazyJSONKeys.OBJECT_END, arrLeftEnd);
            arrLeftEnd = weblabPosition[1];
            // If two objects carry the same weblab name, the later one replaces the earlier
            // offsets.
            this.offsets.put(weblabName, weblabPosition);
        }

        // Only names are materialised here. Values are read on demand through the shared inflator
        // and the offsets map. The assignments map must already exist before load is called.
        Iterator iter = this.offsets.entrySet().iterator();

        while (iter.hasNext()) {
            LazyTreatmentAssignment ta;
            Map.Entry entry = (Map.Entry) iter.next();
            ta = new LazyTreatmentAssignment((String) entry.getKey());
            ta.inflator = this.inflator;
            this.assignments.put((String) entry.getKey(), ta);
        }

    }

    /**
     * Class for inflating specific properties of the raw JSON taking its offset positions.
     *
     */
    public class Inflator {


        /**
         * Accessed by getBoolean and inflates the property matching the {@code key} with the expected
         * treatment values.
         *
         * @param key incoming key name
         *
         * @param findValueKey incoming byte array that represents the key name of the property you want to find
         *
         * @return boolean value
         *
         * @throws JSONException [not always thrown] when the stored cache could not be parsed
         */
        public final boolean getBoolean(final String key, final byte[] findValueKey) throws JSONException {
            // An unknown weblab name is an error in this method, whereas getString returns null
            // for it.
            if (!LazyParser.this.offsets.containsKey(key)) {
                throw new JSONException("Property not found");
            }

            final int[] weblabPosition = (int[]) LazyParser.this.offsets.get(key);
            byte[] localData = data;
            // The key search starts just inside the object's '{' and ends at its '}', so a key
            // missing here is not taken from a later object.
            int leftStart = weblabPosition[0];
            int end = weblabPosition[1];
            if (findValueKey == null || bytesUtils.isOutOfBounds(localData, leftStart)) {
                throw new JSONException("Property not found");
            }

            int propEnd = bytesUtils.findPatternEnd(leftStart, end, localData, findValueKey);

            if (propEnd == -1) {
                throw new JSONException("Property not found");
            }

            // The value is taken to start two bytes past the end of the matched key. No whitespace
            // is skipped, so the stored layout must match this exactly.
            int valueFirst = propEnd + 2;

            if (bytesUtils.isOutOfBounds(localData, valueFirst)) {
                throw new JSONException("Value not found");
            }

            // Only the first byte of the value is compared, so true and false are told apart by
            // their leading byte alone.
            if (localData[valueFirst] == LazyJSONKeys.TRUE_FIRST) {
                return true;
            }


            if (localData[valueFirst] == LazyJSONKeys.FALSE_FIRST) {
                return false;
            }


            throw new JSONException("Value not found");
        }

        /**
         * Accessed by getLong and inflates the property matching the {@code key} with the expected treatment value.
         *
         * @param key incoming key name
         *
         * @param findValueKey incoming byte array that represents the key name of the property you want to find
         *
         * @return long value
         *
         * @throws JSONException [not always thrown] when the stored cache could not be parsed
         */
        public final long getLong(final String key, final byte[] findValueKey) throws JSONException {
            if (!LazyParser.this.offsets.containsKey(key)) {
                throw new JSONException("Property not found");
            }

            int[] weblabPosition = (int[]) LazyParser.this.offsets.get(key);

            byte[] localData = data;

            int leftStart = weblabPosition[0];
            int end = weblabPosition[1];

            if (findValueKey == null || bytesUtils.isOutOfBounds(localData, leftStart)) {
                throw new JSONException("Property not found");
            }

            int propEnd = bytesUtils.findPatternEnd(leftStart, end, localData, findValueKey);

            if (propEnd == -1) {
                throw new JSONException("Property not found");
            }

            int valueFirst = propEnd + 2;
            int valueLast = -1;

            if (!bytesUtils.isOutOfBounds(localData, valueFirst)) {
                // This collects the run of consecutive digits. valueLast ends on the last digit,
                // or on valueFirst - 1 if the first byte is not a digit. It stays -1 if valueFirst
                // is out of bounds. There is no sign handling, so a leading '-' yields no digits.
                for (int i = valueFirst; i <= localData.length - 1; i++) {
                    if (localData[i] >= LazyJSONKeys.DIGIT_ZERO && localData[i] <= LazyJSONKeys.DIGIT_NINE) {
                        valueLast = i;
                    } else {
                        // Step back from the non-digit byte to the last digit. i is not used after
                        // the break.
                        valueLast = --i;
                        break;
                    }

                }
            }

            if (bytesUtils.isInvalidRange(localData, valueFirst, valueLast)) {
                throw new JSONException("Value not found");
            }

            long result = 0;

            if (bytesUtils.isInvalidRange(localData, valueFirst, valueLast)) {
                return result;
            }

            // For the bytes "417" this computes 4*100 + 1*10 + 7*1 = 417. Math.pow yields a
            // double, and the compound assignment narrows each sum back to long.
            for (int i = valueFirst; i <= valueLast; i++) {
                int currentChar = Character.digit(localData[i], 10);
                result += currentChar * Math.pow(10, valueLast - i);
            }

            return result;
        }

        /**
         * Accessed by getString and inflates the property matching the {@code key}
         * with the expected treatment value.
         *
         * @param key incoming key name
         *
         * @param findValueKey incoming byte array that represents the key name of the property you want to find
         *
         * @return string value
         *
         * @throws JSONException [not always thrown] when the stored cache could not be parsed
         */
        public final String getString(final String key, final byte[] findValueKey) throws JSONException {

            // Unlike the other getters, an unknown name returns null, and the value search is
            // bounded by the object's own brace offsets.
            String result = null;

            if (!LazyParser.this.offsets.containsKey(key)) {
                return result;
            }

            int[] weblabPosition = (int[]) LazyParser.this.offsets.get(key);
            int valuePropertyOffsets[] =  bytesUtils
                                    .getValueRange(weblabPosition[0], weblabPosition[1], data, findValueKey);

            return bytesUtils.extractString(data, valuePropertyOffsets);
        }
    }
}
