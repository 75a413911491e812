// Stand-in for LitePal's FluentQuery (org.litepal): where/order then find, run by LitePal.query.
package org.litepal;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    private String order;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return LitePal.query(modelClass, conditions, order, null, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, conditions, order, "1", false);
        return list.isEmpty() ? null : list.get(0);
    }
}
