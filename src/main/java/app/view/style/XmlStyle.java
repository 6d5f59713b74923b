/*
 * Wraps a style attribute resource ID in the form of a Kotlin inline value class. The static Impl
 * methods take the raw int and hold the logic, while boxImpl and unboxImpl convert between the int
 * and the object. The instance methods delegate to the static methods, passing the stored field.
 * Two boxes are equal exactly when their ints match, whatever V is.
 */
package app.view.style;

import android.view.View;

import kotlin.jvm.JvmInline;

@JvmInline
public final class XmlStyle<V extends View> {
  private final int styleAttr;

  private XmlStyle(@androidx.annotation.AttrRes int styleAttr) {
    this.styleAttr = styleAttr;
  }

  public static final boolean equalsImpl0(int first, int second) {
    return first == second;
  }

  public static final XmlStyle boxImpl(int styleAttr) {
    return new XmlStyle<>(styleAttr);
  }

  public static int hashCodeImpl(int styleAttr) {
    return Integer.hashCode(styleAttr);
  }

  public static boolean equalsImpl(int styleAttr, Object other) {
    return other instanceof XmlStyle && styleAttr == ((XmlStyle) other).unboxImpl();
  }

  /**
   * This returns the int unchanged and performs no range or validity check.
   */
  public static int constructorImpl(@androidx.annotation.AttrRes int styleAttr) {
    return styleAttr;
  }

  public static String toStringImpl(int styleAttr) {
    return "XmlStyle(styleAttr=" + styleAttr + ")";
  }

  public final int getStyleAttr() {
    return styleAttr;
  }

  @Override
  public boolean equals(Object other) {
    return equalsImpl(styleAttr, other);
  }

  @Override
  public int hashCode() {
    return hashCodeImpl(styleAttr);
  }

  public final int unboxImpl() {
    return styleAttr;
  }

  @Override
  public String toString() {
    return toStringImpl(styleAttr);
  }
}
