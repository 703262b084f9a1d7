/*
 * Static helpers, none keeping state: strings joined in fixed orders, StringBuilder appends,
 * SQLite and Cursor access, view inflation, BillingResult construction and small map builders.
 * Several reject bad input with throw null, which raises NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billingclient.api.BillingResult;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.controllers.AdController.Listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class SharedUtils implements CallbackToFutureAdapter.Resolver {
   /**
    * Converts a 1-based value to 0-based (3 gives 2); 0 is rejected with NullPointerException.
    */
   public static int toZeroBased(int i) {
      if (i == 0) throw null;
      return i - 1;
   }
   /**
    * Compares two ints after rejecting a zero first argument with NullPointerException.
    */
   public static boolean equalsCase(int i, int i2) {
      if (i == 0) throw null;
      return i == i2;
   }
   public final static int[] DIGITS = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
   public static int sumOf4(final int a, final int b, final int c, final int d) { return a + b + c + d; }
   /**
    * Requires a non-null cliente, then builds a DbAccess from the activity.
    */
   public static DbAccess createPresenter(Cliente cliente, Activity activity) {
      if (cliente == null) {
         throw null;
      }
      return new DbAccess(activity);
   }
   /**
    * Appends n to the SQL text in sb, changing the caller's builder, then compiles the result; for
    * example, "... WHERE id=" plus 42.
    */
   public static SQLiteStatement compileAppended(StringBuilder sb, long n, SQLiteDatabase sqLiteDatabase) {
      sb.append(n);
      return sqLiteDatabase.compileStatement(sb.toString());
   }
   /**
    * The inflater takes its context from v, which need not be the same view as parent.
    */
   public static View inflateLayout(ViewGroup v, int layoutId, ViewGroup parent, boolean attachToParent) {
      return LayoutInflater.from(v.getContext()).inflate(layoutId, parent, attachToParent);
   }
   public static BillingResult buildBillingResult(final int i, final String s) {
      final BillingResult.Builder newBuilder = BillingResult.newBuilder();
      newBuilder.setResponseCode(i);
      newBuilder.setDebugMessage(s);
      return newBuilder.build();
   }
   /**
    * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing; the value is
    * boxed into a Long.
    */
   public static Long getLongColumn(final Cursor cursor, final String columnName) { return cursor.getLong(cursor.getColumnIndexOrThrow(columnName)); }
   /**
    * Counts from the end: i of 1 returns the last element, and i of 0 or above the size throws
    * IndexOutOfBoundsException.
    */
   public static Object getFromEnd(int i, ArrayList list) {
      return list.get(list.size() - i);
   }
   /**
    * Produces s, n, s2 in that order; for example, (5, "id=", ";") gives "id=5;".
    */
   public static String concatIntBetween(final int n, final String s, final String s2) {
      return new StringBuilder(s).append(n).append(s2).toString();
   }
   public static String appendStringAndInt(final int n, final String s, StringBuilder sb) {
      sb.append(s);
      sb.append(n);
      return sb.toString();
   }
   public static String concatLong(final long n, final String s) { return new StringBuilder(s).append(n).toString(); }
   /**
    * Produces s, n, s2, n2 in that order; for example, ("a", 1, 2, "-") gives "a1-2".
    */
   public static String concatTwoInts(final String s, final int n, final int n2, final String s2) {
      return new StringBuilder(s).append(n).append(s2).append(n2).toString();
   }
   /**
    * Same output order as concatIntBetween, but the long comes last in the parameters.
    */
   public static String concatLongBetween(final String s, final String s2, final long n) {
      return new StringBuilder(s).append(n).append(s2).toString();
   }
   public static String concat3Strings(final String s, final String s2, final String s3) {
      return new StringBuilder(s).append(s2).append(s3).toString();
   }
   /**
    * Appends to the caller's builder, changing it, then returns the builder's full text.
    */
   public static String appendLong(StringBuilder sb, String str, long n) {
      sb.append(str);
      sb.append(n);
      return sb.toString();
   }
   public static String appendThree(StringBuilder sb, final String str, final String str2, final String str3) {
      sb.append(str);
      sb.append(str2);
      sb.append(str3);
      return sb.toString();
   }
   public static StringBuilder concatDouble(final String s, final double n, final String s2) {
      return new StringBuilder(s).append(n).append(s2);
   }
   public static StringBuilder newBuilder3(final String s, final String s2, final String s3) {
      return new StringBuilder(s).append(s2).append(s3);
   }
   /**
    * Returns the builder rather than a String so callers can keep appending.
    */
   public static StringBuilder concat5(final String s, final String s2, final String s3, final String s4, final String s5) {
      return new StringBuilder().append(s).append(s2).append(s3).append(s4).append(s5);
   }
   /**
    * Returns a mutable HashMap holding one class-to-listener pair.
    */
   public static HashMap singletonMap(final Class clazz, final Listener listener) {
      final HashMap<Class, Listener> hashMap = new HashMap<Class, Listener>();
      hashMap.put(clazz, listener);
      return hashMap;
   }
   /**
    * Copies first, so later changes to the source map do not show through the unmodifiable view.
    */
   public static Map unmodifiableCopy(final HashMap hashMap) { return Collections.unmodifiableMap(new HashMap(hashMap)); }
   public static void setConcatenatedText(final String str, final String str2, final TextView textView) { textView.setText(str + str2); }
   public static void setConcatenatedText(final String str, final String str2, final String str3, final String str4, final TextView textView) { textView.setText(str + str2 + str3 + str4); }
   /**
    * Sets str + str2 on textView, then returns the view with the given id inside view.
    */
   public static View setTextAndFindView(final String str, final String str2, final TextView textView, final View view, final int id) {
      textView.setText(str + str2);
      return view.findViewById(id);
   }
   /**
    * Returns nothing; its only effect is on the passed builder.
    */
   public static void appendDouble(final StringBuilder sb, final String str, final double n, final String str2) {
      sb.append(str);
      sb.append(n);
      sb.append(str2);
   }
   public static void appendLongWith(final StringBuilder sb, final String str, final long n, final String str2) {
      sb.append(str);
      sb.append(n);
      sb.append(str2);
   }
   public static void appendThreeStrings(final StringBuilder sb, final String str, final String str2, final String str3) {
      sb.append(str);
      sb.append(str2);
      sb.append(str3);
   }
}
