/*
 * Static helpers that each run one short, fixed sequence of calls. Some build text with
 * StringBuilder or string concatenation and write it to the Android log or a PrintStream. Others
 * wire a Google Mobile Ads native ad into a NativeAdView: they register its asset views, fill in
 * headline, rating, advertiser and media, and toggle each asset view's visibility. The class keeps
 * no state, so each helper works only on its arguments. The binding helpers call methods on the ad
 * view's getter results without null checks, so bindViews and bindViewsAndGetHeadline have to
 * register those views before the setters and binders run.
 */
package app.ads.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class AdViewUtils {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the new text. The result is the
     * builder's whole contents, not just the appended parts: a builder holding "item " with 3 and
     * ":" returns "item 3:".
     */
    public static String appendIntAndText(StringBuilder stringBuilder, int index, String text) {
        stringBuilder.append(index);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    /**
     * Follows the same pattern as appendIntAndText. The caller's builder is changed, and the full
     * contents, including any earlier text, are returned.
     */
    public static String appendTwoStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String appendStringsAndInt(StringBuilder stringBuilder, String first, String second, int value) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static String appendFourStrings(StringBuilder stringBuilder, String first, String second, String third, String fourth) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        stringBuilder.append(fourth);
        return stringBuilder.toString();
    }

    /**
     * The parser's position description comes first, followed by text, and the result also
     * includes whatever the builder held before the call.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder stringBuilder, String text) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    /**
     * Capacity only presizes the buffer and is not a limit, because the builder grows past it. The
     * builder is returned unconverted so the caller can keep appending.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String prefix, int index, String middle, int number) {
        return new StringBuilder(capacity).append(prefix).append(index).append(middle).append(number);
    }

    /**
     * Uses int arithmetic, which wraps on overflow. For "a" (hash 97), offset 1 and multiplier 31,
     * the result is (97 + 1) * 31 = 3038.
     */
    public static int hashTimes(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderStringIntString(String first, int middle, String second) {
        return new StringBuilder().append(first).append(middle).append(second);
    }

    public static StringBuilder newBuilderFiveParts(String prefix, int index, String middle, int number, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(middle).append(number).append(suffix);
    }

    public static StringBuilder newBuilderStringLongString(String prefix, long time, String suffix) {
        return new StringBuilder().append(prefix).append(time).append(suffix);
    }

    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Each id comes before its key, with the map as the second argument. The ints are autoboxed to
     * Integer. If two keys are equal, the later put wins: if key1 equals key3, the key maps to
     * id3.
     */
    public static void putFourEntries(int id1, HashMap map, String key1, int id2, String key2, int id3, String key3, int id4, String key4) {
        map.put(key1, id1);
        map.put(key2, id2);
        map.put(key3, id3);
        map.put(key4, id4);
    }

    /**
     * The drawable goes on the imageView argument, but visibility changes on the icon view
     * registered with adView. These are two separate references and need not be the same view.
     */
    public static void setImageAndIconVisibility(ImageView imageView, Drawable drawable, NativeAdView adView, int visibility) {
        imageView.setImageDrawable(drawable);
        adView.getIconView().setVisibility(visibility);
    }

    /**
     * A negative delta moves back through the pages. The new position is computed from the current
     * item at the moment of the call.
     */
    public static void advancePager(ViewPager2 pager, int delta) {
        pager.setCurrentItem(pager.getCurrentItem() + delta);
    }

    /**
     * The object's hashCode is appended before the text, so log lines about different instances
     * can be told apart. The builder's full contents are logged at info level.
     */
    public static void logWithHash(Object adView, StringBuilder stringBuilder, String text, String tag) {
        stringBuilder.append(adView.hashCode());
        stringBuilder.append(text);
        Log.i(tag, stringBuilder.toString());
    }

    /**
     * The throwable reaches only the log, at warn level. The returned exception carries no message
     * or cause, and it is created but not thrown, so the caller decides whether to throw it.
     */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable throwable) {
        Log.w(tag, throwable);
        return new RemoteException();
    }

    public static void bindRating(NativeAd nativeAd, RatingBar ratingBar, NativeAdView adView, int visibility) {
        // Unboxing throws NullPointerException if getStarRating() returns null, and the star view's visibility
        // is then left unchanged.
        ratingBar.setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    /**
     * The advertiser text goes into the textView argument, while visibility changes on the
     * advertiser view registered with adView.
     */
    public static void bindAdvertiser(NativeAd nativeAd, TextView textView, NativeAdView adView, int visibility) {
        textView.setText(nativeAd.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }

    public static void setAdvertiserVisibility(NativeAdView adView, int visibility) {
        adView.getAdvertiserView().setVisibility(visibility);
    }

    public static void setCallToActionVisibility(NativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
    }

    public static void setIconVisibility(NativeAdView adView, int visibility) {
        adView.getIconView().setVisibility(visibility);
    }

    public static void setPriceVisibility(NativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
    }

    /**
     * Maps value linearly: subtract the start, scale the difference, then add the new base. For
     * value 5, fromStart 2, scale 3 and toEnd 1, the result is (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float value, float fromStart, float scale, float toEnd) {
        return ((value - fromStart) * scale) + toEnd;
    }

    public static void setStarRatingVisibility(NativeAdView adView, int visibility) {
        adView.getStarRatingView().setVisibility(visibility);
    }

    /**
     * The int sum wraps on overflow.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static void setStoreVisibility(NativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
    }

    /**
     * Returns the store view after changing its visibility, so the caller can keep working on it
     * without another lookup.
     */
    public static View setStoreVisibilityAndGet(NativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    /**
     * findViewById searches only within adView's own hierarchy, so each id must belong to the
     * layout inflated inside it. An id that is not found registers null, and later helpers then
     * fail when they call methods on that view.
     */
    public static void bindViews(NativeAdView adView, MediaView mediaView, int headlineId, int ctaId, int iconId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setCallToActionView(adView.findViewById(ctaId));
        adView.setIconView(adView.findViewById(iconId));
    }

    /**
     * Registers the remaining asset views. requireNonNull then throws NullPointerException if no
     * headline view was registered earlier, so bindViews must run first. The headline view is
     * returned so the caller can fill it in.
     */
    public static View bindViewsAndGetHeadline(NativeAdView adView, int priceId, int starRatingId, int storeId, int advertiserId) {
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starRatingId));
        adView.setStoreView(adView.findViewById(storeId));
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        View headlineView = adView.getHeadlineView();
        Objects.requireNonNull(headlineView);
        return headlineView;
    }

    /**
     * The ad is attached to adView first. root is then cleared so child becomes its only child.
     * Android throws IllegalStateException if child still has another parent when it is added.
     */
    public static void attachNativeAd(NativeAdView adView, NativeAd nativeAd, NativeAdView root, NativeAdView child) {
        adView.setNativeAd(nativeAd);
        root.removeAllViews();
        root.addView(child);
    }

    /**
     * Writes the ad's headline into textView. It then requires that a media view has been
     * registered on adView, and throws NullPointerException otherwise.
     */
    public static MediaView bindBodyAndGetMedia(NativeAd nativeAd, TextView textView, NativeAdView adView) {
        textView.setText(nativeAd.getHeadline());
        MediaView mediaView = adView.getMediaView();
        Objects.requireNonNull(mediaView);
        return mediaView;
    }

    /**
     * color is a packed ARGB int. The lookup runs on the dialog's content and returns null if no
     * view has that id.
     */
    public static View setWindowBackgroundAndFind(int color, Window window, Dialog dialog, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(viewId);
    }

    public static void warnConcatInt(String prefix, int value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static TabLayout.Tab newTab(TabLayout tabLayout, String text, int iconRes) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        tab.setIcon(iconRes);
        return tab;
    }

    public static void printConcat(String first, String second, PrintStream out) {
        out.println(first + second);
    }

    /**
     * A distanceFromEnd of 1 returns the last element. A value of 0, or one larger than the list
     * size, gives an out-of-range index and throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int distanceFromEnd) {
        return list.get(list.size() - distanceFromEnd);
    }

    public static void warnConcatTwo(String first, String second, String tag) {
        Log.w(tag, first + second);
    }

    /**
     * Both amounts count back from the end. For a size of 10, offset 2 and distanceFromEnd 1, the
     * index is 10 - 2 - 1 = 7.
     */
    public static Object getFromEndWithOffset(ArrayList list, int offset, int distanceFromEnd) {
        return list.get(list.size() - offset - distanceFromEnd);
    }

    /**
     * The long is appended to whatever prefix the caller already put in the builder, and the whole
     * text is logged at warn level.
     */
    public static void warnLong(StringBuilder stringBuilder, long value, String tag) {
        stringBuilder.append(value);
        Log.w(tag, stringBuilder.toString());
    }

    /**
     * Capacity only presizes the buffer. The result is prefix followed by the decimal value.
     */
    public static String buildStringInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * A null Integer is appended as the text "null" instead of throwing.
     */
    public static void logErrorInteger(StringBuilder stringBuilder, Integer value, String tag) {
        stringBuilder.append(value);
        Log.e(tag, stringBuilder.toString());
    }

    public static String buildStringFive(int capacity, String prefix, int first, String middle, int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString();
    }

    /**
     * The char is appended as a character, not its numeric code. Nothing is returned; the caller
     * reads the result from its own builder.
     */
    public static void appendStringCharString(StringBuilder stringBuilder, String prefix, char value, String suffix) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
    }

    public static String buildStringLong(int capacity, String prefix, long value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static void appendStringLongString(StringBuilder stringBuilder, String prefix, long value, String suffix) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
    }

    /**
     * The three ints are summed with wraparound, then rotated so bits shifted out at the top come
     * back in at the bottom. For example, 1 + 2 + 3 = 6, and rotating by 1 gives 12. Java uses
     * only the low five bits of amount.
     */
    public static int rotateSum(int first, int second, int third, int amount) {
        return Integer.rotateLeft(first + second + third, amount);
    }

    public static void appendAndPrint(StringBuilder stringBuilder, String text, PrintStream out) {
        stringBuilder.append(text);
        out.println(stringBuilder.toString());
    }

    public static String buildStringLongAndString(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static void appendAndWarn(StringBuilder stringBuilder, String first, String second, String tag) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        Log.w(tag, stringBuilder.toString());
    }

    /**
     * Concatenation calls toString on each part, so a missing adapter or layout manager shows as
     * "null". The leading space separates this text from anything already in the builder.
     */
    public static String appendRecyclerDescription(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * Only changes the caller's builder; the caller reads the result from the builder after the
     * call.
     */
    public static void appendFourAndReturn(StringBuilder stringBuilder, String prefix, String middle1, String middle2, String suffix) {
        stringBuilder.append(prefix);
        stringBuilder.append(middle1);
        stringBuilder.append(middle2);
        stringBuilder.append(suffix);
    }

    /**
     * Throws NullPointerException if the ad has no media content, before the media view is
     * touched. Returns the call-to-action text for the caller to bind next.
     */
    public static String bindMediaContent(NativeAd nativeAd, MediaView mediaView) {
        MediaContent mediaContent = nativeAd.getMediaContent();
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);
        return nativeAd.getCallToAction();
    }

    /**
     * The inflater takes its context from parent, but the layout is inflated against root. When
     * attachToRoot is true, LayoutInflater returns root instead of the inflated view.
     */
    public static View inflateLayout(ViewGroup parent, int resId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, root, attachToRoot);
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static void appendAndWarnThree(StringBuilder stringBuilder, String first, String second, String third, String tag) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        Log.w(tag, stringBuilder.toString());
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Returns the call-to-action view after changing its visibility, so the caller can chain
     * further changes to it.
     */
    public static View setCallToActionAndGet(NativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    public static View setPriceAndGet(NativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    public static String concatStringIntStringInt(String prefix, int first, String middle, int last) {
        return prefix + first + middle + last;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatStringLongString(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Multiplication happens before the division, so it can overflow first. Integer division
     * truncates toward zero: for value 7, multiplier 3, divisor 2 and offset 1, the result is 21 /
     * 2 + 1 = 11. A divisor of 0 throws ArithmeticException.
     */
    public static int scaleDivide(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    /**
     * A null file is rendered as "null"; otherwise the file's path string is appended.
     */
    public static String concatFile(String prefix, File file) {
        return prefix + file;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }
}
