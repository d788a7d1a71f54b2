/*
 * Combines SQL selection fragments and their arguments into one where clause and argument array
 * for the provider.
 */
package com.soldaria.mobileshow.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class SelectionBuilder {
    public StringBuilder whereClause;
    public List<String> whereArgs;

    public SelectionBuilder() {
        whereClause = new StringBuilder();
        whereArgs = new ArrayList<>();
    }


    public String getWhereClause() {
        return whereClause.toString();
    }

    /**
     * A null or empty selection is skipped along with its arguments. Adding "pid=?" with "3" and
     * then "name=?" with "x" gives "(pid=?) AND (name=?)" with ["3", "x"]. A null argument element
     * throws when toString is called on it.
     */
    public <T> void addCondition(String selection, T... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return;
        }
        if (whereClause.length() != 0) {
            whereClause.append(" AND ");
        }

        whereClause.append("(");
        whereClause.append(selection);
        whereClause.append(")");
        if (selectionArgs != null) {
            for (T arg : selectionArgs) {
                whereArgs.add(arg.toString());
            }
        }

    }

    /**
     * Returns an empty array when no arguments were added.
     */
    public String[] getWhereArgs() {
        String[] result = new String[whereArgs.size()];
        return whereArgs.toArray(result);

    }
}
