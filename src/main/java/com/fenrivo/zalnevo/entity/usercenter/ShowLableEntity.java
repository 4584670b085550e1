/*
 * Holds nine independent boolean display flags, each with a plain setter and getter and no other
 * logic, so callers read back exactly what they last stored.
 */
package com.fenrivo.zalnevo.entity.usercenter;

public class ShowLableEntity {
    /**
     * Every flag starts false through Java's default field value, so a flag whose setter is never
     * called reads false.
     */
    private boolean showBargainLable;
    private boolean showInspectLable;
    private boolean showExclusiveLable;
    private boolean showFloatBtn;
    private boolean showSelfSupportLable;
    private boolean showDealerLable;
    private boolean showVideoLabel;
    private boolean showTiejiaBao;//铁价宝
    private boolean showManagerRecommandLabel;//展示推荐标签

    public boolean isShowVideoLabel() {
        return showVideoLabel;
    }

    public void setShowVideoLabel(boolean showVideoLabel) {
        this.showVideoLabel = showVideoLabel;
    }

    public void setShowBargainLable(boolean showBargainLable) {
        this.showBargainLable = showBargainLable;
    }

    public boolean getShowBargainLable() {
        return showBargainLable;
    }

    public void setShowInspectLable(boolean showInspectLable) {
        this.showInspectLable = showInspectLable;
    }

    public boolean getShowInspectLable() {
        return showInspectLable;
    }

    public void setShowExclusiveLable(boolean showExclusiveLable) {
        this.showExclusiveLable = showExclusiveLable;
    }

    public boolean getShowExclusiveLable() {
        return showExclusiveLable;
    }

    public void setShowSelfSupportLable(boolean showSelfSupportLable) {
        this.showSelfSupportLable = showSelfSupportLable;
    }

    public boolean getShowSelfSupportLable() {
        return showSelfSupportLable;

    }

    public void setShowDealerLable(boolean showDealerLable) {
        this.showDealerLable = showDealerLable;
    }

    /**
     * Returns the flag written by setShowDealerLable; callers reading the dealer flag must use
     * this exact method name.
     */
    public boolean getShowDealgerLable() {
        return showDealerLable;
    }

    /**
     * Accessors here mix the get and is prefixes per flag, so any code that looks them up by name
     * must match each flag's own prefix.
     */
    public boolean isShowFloatBtn() {
        return showFloatBtn;
    }

    public boolean isShowTiejiaBao() {
        return showTiejiaBao;
    }

    public void setShowTiejiaBao(boolean showTiejiaBao) {
        this.showTiejiaBao = showTiejiaBao;
    }

    public void setShowFloatBtn(boolean showFloatBtn) {
        this.showFloatBtn = showFloatBtn;
    }

    public boolean isShowManagerRecommandLabel() {
        return showManagerRecommandLabel;
    }

    public void setShowManagerRecommandLabel(boolean showManagerRecommandLabel) {
        this.showManagerRecommandLabel = showManagerRecommandLabel;
    }


}
