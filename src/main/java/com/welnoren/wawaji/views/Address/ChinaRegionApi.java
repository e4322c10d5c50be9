/*
 * Holds the three-level region tree as nested beans: every level has an id and a name, and the
 * upper two levels also have a children list of the next level down. Each level's toString returns
 * its name, and that is what SupplyPopViewAdapter shows, because it renders every item through
 * String.valueOf. Every level implements Serializable, so a province can travel in an Intent extra
 * together with all its cities and districts. CityActivity reads it back with
 * getSerializableExtra.
 */
package com.welnoren.wawaji.views.Address;

import java.io.Serializable;
import java.util.List;

/**
 * The region tree of assets/regions.json: provinces, their cities and the cities' districts, each
 * with its area code as id. A region shows in the picker by its name.
 */
public class ChinaRegionApi {

    /**
     * Province entries. This stays null until setData is called or a parser fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Province level; its children are the city beans.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * The picker picks the highlighted row by comparing this string with selectedText. Two
         * provinces with the same name would therefore both be highlighted.
         */
        @Override
        public String toString() {
            return name;
        }

        /**
         * City level. It must be Serializable because it is stored inside a province that is sent
         * whole in an Intent extra; one non-serializable level would break that extra.
         */
        public static class ChildrenBeanX implements Serializable {

            private int id;
            private String name;
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * This is the text shown and matched in the city list.
             */
            @Override
            public String toString() {
                return name;
            }

            /**
             * District level, a leaf with no children list. It also implements Serializable,
             * because it is part of the province's subtree.
             */
            public static class ChildrenBean implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
