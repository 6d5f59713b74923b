/*
 * Static bit-flag helpers for each integer width: contains tests that every bit of a mask is set,
 * or sets mask bits, and andNot clears them. The U-named variants run the same operations on the
 * same signed Java types, since an unsigned value shares its bit pattern.
 */
package unsigned;

public final class UnsignedBitOpsKt {
   public static final boolean containsByte(byte arg, byte mask) {
      // True when every set bit of mask is also set in arg, so a zero mask always passes; for
      // example, arg 0b1011 with mask 0b0011 is true, while mask 0b0101 is false because 0b1011 &
      // 0b0101 is 0b0001.
      return (byte)(arg & mask) == mask;
   }

   public static final boolean containsShort(short arg, short mask) {
      return (short)(arg & mask) == mask;
   }

   public static final boolean containsInt(int arg, int mask) {
      return (arg & mask) == mask;
   }

   public static final boolean containsLong(long arg, long mask) {
      return (arg & mask) == mask;
   }

   /**
    * Same bits as containsByte; reading the byte as signed or unsigned does not change the result.
    */
   public static final boolean containsUByte(byte arg, byte mask) {
      return (byte)(arg & mask) == mask;
   }

   public static final boolean containsUShort(short arg, short mask) {
      return (short)(arg & mask) == mask;
   }

   public static final boolean containsUInt(int arg, int mask) {
      return (arg & mask) == mask;
   }

   public static final boolean containsULong(long arg, long mask) {
      return (arg & mask) == mask;
   }

   public static final byte orByte(byte arg, byte bitMask) {
      return (byte)(arg | bitMask);
   }

   public static final short orShort(short arg, short bitMask) {
      return (short)(arg | bitMask);
   }

   public static final int orInt(int arg, int bitMask) {
      return arg | bitMask;
   }

   public static final long orLong(long arg, long bitMask) {
      return arg | bitMask;
   }

   public static final byte orUByte(byte arg, byte bitMask) {
      return (byte)(arg | bitMask);
   }

   public static final short orUShort(short arg, short bitMask) {
      return (short)(arg | bitMask);
   }

   public static final int orUInt(int arg, int bitMask) {
      return arg | bitMask;
   }

   public static final long orULong(long arg, long bitMask) {
      return arg | bitMask;
   }

   public static final byte andNotByte(byte arg, byte bitMask) {
      // The ~ operator promotes bitMask to int, so the result is narrowed back to byte before the
      // AND; for example, 0b1111 with mask 0b0101 gives 0b1010.
      return (byte)(arg & (byte) ~bitMask);
   }

   public static final short andNotShort(short arg, short bitMask) {
      return (short)(arg & (short) ~bitMask);
   }

   public static final int andNotInt(int arg, int bitMask) {
      return arg & ~bitMask;
   }

   public static final long andNotLong(long arg, long bitMask) {
      return arg & ~bitMask;
   }

   /**
    * Same bits as andNotByte; Kotlin reads the value as an unsigned byte.
    */
   public static final byte andNotUByte(byte arg, byte bitMask) {
      return (byte)(arg & (byte) ~bitMask);
   }

   public static final short andNotUShort(short arg, short bitMask) {
      return (short)(arg & (short) ~bitMask);
   }

   public static final int andNotUInt(int arg, int bitMask) {
      return arg & ~bitMask;
   }

   public static final long andNotULong(long arg, long bitMask) {
      return arg & ~bitMask;
   }
}
