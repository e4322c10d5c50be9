package com.welnoren.wawaji.respone;

/**
 * One room category of the home page: {tabIndex, tabName}.
 */
public class tabsBean {
    private Long tabIndex;
    private String tabName;

    public Long getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(Long tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
