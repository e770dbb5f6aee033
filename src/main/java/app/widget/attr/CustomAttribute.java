/*
 * Holds one typed value read from XML attributes. parse reads the styled attributes of the
 * parser's current element, taking the name from index 0 and a value with a type code from the
 * other indexes. It then stores one CustomAttribute under that name in the given map, and setValue
 * routes the value into the field for its type.
 */
package app.widget.attr;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import app.util.DeviceTypeUtil;
import q.g;

public final class CustomAttribute {
   public final int type;
   public int intValue;
   public float floatValue;
   public int colorValue;
   public String stringValue;
   public boolean booleanValue;

   public CustomAttribute(String str, int type, Object value) {
      this.type = type;
      setValue(value);
   }

   /**
    * Copies the type of an existing attribute, so the new value must be of the class that type
    * expects or the cast in setValue fails.
    */
   public CustomAttribute(CustomAttribute attribute, Object value) {
      this.type = attribute.type;
      setValue(value);
   }

   public static void parse(Context context, XmlResourceParser xmlResourceParser, HashMap hashMap) {
      int indexCount;
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), DeviceTypeUtil.customAttributeAttrs);
      int indexCount2 = obtainStyledAttributes.getIndexCount();
      String str = null;
      Object obj = null;
      int i = 0;
      // Each pass overwrites obj and i, so when several value attributes are present only the last
      // one read is kept.
      for (int i2 = 0; i2 < indexCount2; i2 = indexCount + 1) {
         indexCount = i2;
         int index = obtainStyledAttributes.getIndex(indexCount);
         if (index != 0) {
            if (index == 1) {
               obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
               i = 6;
            } else if (index == 3) {
               obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
               i = 3;
            } else if (index == 2) {
               obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
               i = 4;
            } else if (index == 7) {
               obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
               i = 7;
            } else if (index == 4) {
               obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
               i = 7;
            } else if (index == 5) {
               obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
               i = 2;
            } else if (index == 6) {
               obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
               i = 1;
            } else if (index == 8) {
               obj = obtainStyledAttributes.getString(index);
               i = 5;
            }
         } else {
            String string = obtainStyledAttributes.getString(index);
            str = string;
            if (string != null) {
               str = string;
               if (string.length() > 0) {
                  // The first letter is upper-cased, so textColor becomes TextColor; an empty name
                  // stays empty.
                  str = Character.toUpperCase(string.charAt(0)) + string.substring(1);
               }
            }
         }
      }
      // Nothing is stored unless both a name and a value were found; a null string read at index 8
      // as the last value skips the put.
      if (!(str == null || obj == null)) {
         hashMap.put(str, new CustomAttribute(str, i, obj));
      }
      obtainStyledAttributes.recycle();
   }

   // 按类型序号把值存入对应字段
   public final void setValue(Object obj) {
      int i;
      // Dispatches on g.d(type): 0 goes to intValue, 1 or 6 to floatValue, 2 or 3 to colorValue, 4
      // to stringValue, 5 to booleanValue, and any other result stores nothing. A Float passed
      // under result 0 throws ClassCastException.
      int c = g.d(this.type);
      if (c != 0) {
         if (c == 1 || c == 6) {
            this.floatValue = ((Float) obj).floatValue();
            return;
         } else if (c == 2 || c == 3) {
            this.colorValue = ((Integer) obj).intValue();
            return;
         } else if (c == 4) {
            this.stringValue = (String) obj;
            return;
         } else if (c == 5) {
            this.booleanValue = ((Boolean) obj).booleanValue();
            return;
         } else {
            return;
         }
      }
      i = ((Integer) obj).intValue();
      this.intValue = i;
   }
}
