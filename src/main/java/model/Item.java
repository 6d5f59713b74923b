package model;

/**
 * The item that ClickListener and SelectionListener report.
 */
public class Item {
}
