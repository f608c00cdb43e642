/*
 * Plain holder for one parsed category: id, title and description strings, any of which may be
 * null.
 */
package com.evvovia.training2020;

public final class CategoryItem {
    String id;
    String title;
    String description;
}
