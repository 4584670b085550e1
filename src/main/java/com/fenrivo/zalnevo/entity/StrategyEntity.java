/*
 * Serializable holder for a reply with ret, msg and a list of categories, each having items that
 * each carry one sub-item.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StrategyEntity implements Serializable {
    public String ret;
    public String msg;
    public List<StrategyCategory> data;

    public class StrategyCategory implements Serializable {
        public String id;
        public String name;
        private List<StrategyItem> items;

        /**
         * Caps the result at three. With five items it returns a new list of the first three,
         * while three or fewer items, or null, come back as the stored list itself.
         */
        public List<StrategyItem> getItems() {
            List<StrategyItem> subList = new ArrayList<>();
            if(items!=null && items.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    subList.add(items.get(i));
                }
                return subList;
            }
            return items;
        }
    }

    public class StrategyItem implements Serializable {
        public String id;
        public String name;
        public StrategySubItem items;
    }

    public class StrategySubItem implements Serializable {
        public String id;
        public String name;
    }
}
