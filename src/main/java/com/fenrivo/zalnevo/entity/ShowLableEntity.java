/*
 * Holds flags that decide which labels and extras to show: the self-support, bargain, dealer,
 * inspection, exclusive, manager-recommend and video labels, a floating button and showTiejiaBao.
 * Every flag starts false, so a new instance shows nothing until setters turn flags on. Accessor
 * prefixes vary, get for the older label flags and is for the rest, so callers must use each exact
 * name.
 */
package com.fenrivo.zalnevo.entity;

public class ShowLableEntity {
    private boolean showSelfSupportLable;

    private boolean showBargainLable;

    private boolean showDealerLable;

    private boolean showInspectLable;

    private boolean showExclusiveLable;

    private boolean showFloatBtn;

    private boolean showTiejiaBao;

    private boolean showManagerRecommandLabel;

    private boolean showVideoLabel;
    // 是否显示视频标签

    public boolean isShowVideoLabel() {
        return showVideoLabel;
    }

    public void setShowVideoLabel(boolean showVideoLabel) {
        this.showVideoLabel = showVideoLabel;
    }

    public void setShowBargainLable(boolean show) {
        this.showBargainLable = show;
    }

    /**
     * Label getters from here down to the dealer flag use the get prefix rather than is.
     */
    public boolean getShowBargainLable() {
        return showBargainLable;
    }

    public void setShowInspectLable(boolean show) {
        this.showInspectLable = show;
    }

    public boolean getShowInspectLable() {
        return showInspectLable;
    }

    public void setShowExclusiveLable(boolean show) {
        this.showExclusiveLable = show;
    }

    public boolean getShowExclusiveLable() {
        return showExclusiveLable;
    }

    public void setShowSelfSupportLable(boolean show) {
        this.showSelfSupportLable = show;
    }

    public boolean getShowSelfSupportLable() {
        return showSelfSupportLable;
    }

    public void setShowDealerLable(boolean show) {
        this.showDealerLable = show;
    }

    /**
     * Returns showDealerLable despite the spelling of the method name, which callers must match
     * exactly.
     */
    public boolean getShowDealgerLable() {
        return showDealerLable;
    }

    /**
     * The floating-button getter and setter sit apart, with the showTiejiaBao accessors between
     * them.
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
