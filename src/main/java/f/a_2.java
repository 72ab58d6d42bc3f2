/*
 * Resolves a color state list for a resource id by checking a cache held in g_2, then inflating
 * the resource's XML, then falling back to a platform lookup; b returns a drawable by delegating
 * to l1_2.d().f. The cache in g_2.b maps a Resources/Theme key to a SparseArray of entries by id,
 * and it is read and written only while holding g_2.c.
 */
package f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.l1_2;

import c0.c_2;
import c0.g_2;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class a_2 {
    public static ColorStateList a(@NonNull Context context, int i) {
        Object sharedLock = a0.a_2.a;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // This pair of resources and theme is the outer key in g_2.b, so each Resources/Theme
        // combination keeps its own per-id entries.
        g_2.d_2 key = new g_2.d_2(resources, theme);
        Object lock = g_2.c;
        ColorStateList colorStateList = null;
        ColorStateList cached;
        lookup: {
            synchronized (lock) {
                SparseArray<g_2.c_2> sparseArray = g_2.b.get(key);
                if (sparseArray != null && sparseArray.size() > 0) {
                    g_2.c_2 entry = sparseArray.get(i);
                    if (entry != null) {
                        // A cached entry counts only if its stored configuration equals the
                        // current one and its stored theme value matches: 0 when the theme is
                        // null, otherwise the theme's hashCode.
                        if (entry.b.equals(resources.getConfiguration()) && ((theme == null && entry.c == 0) || (theme != null && entry.c == theme.hashCode()))) {
                            cached = entry.a;
                            break lookup;
                        }
                        // A stale entry is removed here so that the inflation below can store a
                        // fresh one under the same id.
                        sparseArray.remove(i);
                    }
                }
                cached = null;
            }
        }
        if (cached == null) {
            ThreadLocal<TypedValue> threadLocal = g_2.a;
            // One TypedValue is kept per thread and reused by later calls on that thread.
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            resources.getValue(i, typedValue, true);
            int type = typedValue.type;
            // Plain color values (types 28..31) are not inflated from XML
            if (!(type >= 28 && type <= 31)) {
                XmlResourceParser xml = resources.getXml(i);
                try {
                    // Any parse failure is swallowed and leaves colorStateList null, so the
                    // platform fallback below runs instead.
                    colorStateList = c_2.a(resources, xml, theme);
                } catch (Exception unused) {
                }
            }
            if (colorStateList != null) {
                synchronized (g_2.c) {
                    WeakHashMap<g_2.d_2, SparseArray<g_2.c_2>> weakHashMap = g_2.b;
                    SparseArray<g_2.c_2> sparseArray2 = weakHashMap.get(key);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        weakHashMap.put(key, sparseArray2);
                    }
                    // The entry records the current configuration and theme, which the check above
                    // compares on later calls.
                    sparseArray2.append(i, new g_2.c_2(colorStateList, key.a.getConfiguration(), theme));
                }
                return colorStateList;
            }
            // Reached for plain colors or failed XML; on API 23 and later the theme is passed
            // along, while older versions call getColorStateList without a theme.
            if (Build.VERSION.SDK_INT >= 23) {
                return g_2.b_2.b(resources, i, theme);
            }
            return resources.getColorStateList(i);
        }
        return cached;
    }

    @Nullable
    public static Drawable b(@NonNull Context context, int i) {
        // Returns whatever l1_2.d().f yields for this context and id, which may be null.
        return l1_2.d().f(context, i);
    }
}
