/*
 * Holds five public int arrays of attribute ids, with 11, 4, 4, 1 and 3 entries, read through
 * static fields. The abstract class keeps no other state.
 */
package app.ringtone.styleables;

/**
 * Attribute id arrays for custom styleables.
 */
public abstract class Styleables {

  public static final int[] attrIdsA = {16842960, 2130969007, 2130969063, 2130969074, 2130969261, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969605};
  public static final int[] attrIdsB = {16842755, 16843245, 2130968640, 2130969521};
  public static final int[] attrIdsC = {16844014, 2130968578, 2130969451, 2130969907};
  public static final int[] attrIdsD = {2130969685};
  public static final int[] attrIdsE = {16842753, 16842960, 2130969612};
}
