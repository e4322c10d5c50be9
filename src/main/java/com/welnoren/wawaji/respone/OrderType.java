/*
 * ChannelBean carries one title string per tab, null until setTitle is called; the outer class
 * holds nothing itself.
 */
package com.welnoren.wawaji.respone;

/**
 * Tab titles of the order screen.
 */
public class OrderType {

    public static class ChannelBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
