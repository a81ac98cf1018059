// Stands in for Room's table info: a table's columns, foreign keys and indices, as expected or as on disk.
package android.arch.persistence.room.c;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public record b(String name, Map<String, a> columns, Set<b_2> foreignKeys, Set<d> indices) {
  /** Reads the table as it stands in the database. */
  public static b a(android.arch.persistence.a.b db, String table) {
    Map<String, a> columns = new HashMap<>();
    try (Cursor cursor = db.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", table)) {
      while (cursor.moveToNext()) {
        columns.put(cursor.getString(0), new a(cursor.getString(0),
            cursor.getString(1).toUpperCase(Locale.US), cursor.getInt(2) != 0, cursor.getInt(3)));
      }
    }
    Set<b_2> foreignKeys = new HashSet<>();
    try (Cursor cursor = db.query("SELECT \"from\", \"table\", \"to\", on_update, on_delete FROM pragma_foreign_key_list(?)", table)) {
      while (cursor.moveToNext()) {
        foreignKeys.add(new b_2(cursor.getString(0), cursor.getString(1), cursor.getString(2),
            cursor.getString(3), cursor.getString(4)));
      }
    }
    Set<d> indices = new HashSet<>();
    try (Cursor cursor = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", table)) {
      while (cursor.moveToNext()) {
        List<String> indexColumns = new ArrayList<>();
        try (Cursor info = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", cursor.getString(0))) {
          while (info.moveToNext()) {
            indexColumns.add(info.getString(0));
          }
        }
        indices.add(new d(cursor.getString(0), cursor.getInt(1) != 0, indexColumns));
      }
    }
    return new b(table, columns, foreignKeys, indices);
  }

  /** A column; primaryKeyPosition is 0 outside the primary key. */
  public record a(String name, String type, boolean notNull, int primaryKeyPosition) {
  }

  /** One column's reference to another table's column. */
  public record b_2(String column, String referenceTable, String referenceColumn, String onUpdate, String onDelete) {
  }

  /** An index made by CREATE INDEX. */
  public record d(String name, boolean unique, List<String> columns) {
  }
}
