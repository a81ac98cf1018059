/*
 * Holds one launch-history row as plain fields, each with a getter and a setter, and the history
 * DAO inserts, updates, deletes and pages these objects. Nothing here is required: the tests store
 * rows that set only id, timestamp and name, and unset strings read back as null.
 */
package com.dratavex.activityrunner.db.history;

/**
 * One launch in the history: when it ran and the intent it started. An id of 0 means not yet stored.
 */
public class HistoryModel {
  /**
   * The tests show that update and delete match stored rows by this id alone, while insert with a
   * nonzero id replaces the row that already holds it.
   */
  private int id;
  private long timestamp;
  private String name;
  private String packageName;
  private String className;
  private String action;
  private String data;
  private String mimeType;
  /**
   * Categories, flags and extras are each held as one String, so the caller decides how to put
   * several values into text.
   */
  private String categories;
  private String flags;
  private String extras;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getCategories() {
    return categories;
  }

  public void setCategories(String categories) {
    this.categories = categories;
  }

  public String getFlags() {
    return flags;
  }

  public void setFlags(String flags) {
    this.flags = flags;
  }

  public String getExtras() {
    return extras;
  }

  public void setExtras(String extras) {
    this.extras = extras;
  }
}
