/*
 * Holds fixed integer identifiers for named properties, with _all at 0 and the other nineteen
 * numbered 1 to 19, each number used once.
 */
package com.chad.library;

/**
 * These are compile-time constants, so code that reads them copies the numbers in, and renumbering
 * here means rebuilding that code too.
 */
public class BR {
  public static final int _all = 0;

  public static final int card = 18;

  public static final int collect = 17;

  public static final int comments = 2;

  public static final int commentNum = 10;

  public static final int data = 3;

  public static final int gather = 4;

  public static final int gone = 8;

  public static final int isCeiling = 19;

  public static final int isExpand = 11;

  public static final int isLandLoad = 15;

  public static final int isLoad = 13;

  public static final int likeGone = 1;

  public static final int price = 14;

  public static final int shareGone = 9;

  public static final int shareNum = 7;

  public static final int shareTitle = 12;

  public static final int time = 16;

  public static final int title = 5;

  public static final int userId = 6;
}
