// Stand-in for MobSDK / SecVerify: the one-tap login page's look; the Builder keeps each value it is given.
package com.mob.secverify.datatype;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Every value is read back by its setter's name through this one lookup, and a name never set
     * gives null; SecVerify's UiSettings has a typed getter for each setting instead.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }

        public Builder setAgreementBaseTextColorId(int v) { return put("agreementBaseTextColorId", v); }
        public Builder setAgreementCmccText(String v) { return put("agreementCmccText", v); }
        public Builder setAgreementColorId(int v) { return put("agreementColorId", v); }
        public Builder setAgreementCtccText(String v) { return put("agreementCtccText", v); }
        public Builder setAgreementCuccText(String v) { return put("agreementCuccText", v); }
        public Builder setAgreementGravityLeft(boolean v) { return put("agreementGravityLeft", v); }
        public Builder setAgreementOffsetBottomY(int v) { return put("agreementOffsetBottomY", v); }
        public Builder setAgreementOffsetRightX(int v) { return put("agreementOffsetRightX", v); }
        public Builder setAgreementOffsetX(int v) { return put("agreementOffsetX", v); }
        public Builder setAgreementTextAnd1(String v) { return put("agreementTextAnd1", v); }
        public Builder setAgreementTextAnd2(String v) { return put("agreementTextAnd2", v); }
        public Builder setAgreementTextEnd(String v) { return put("agreementTextEnd", v); }
        public Builder setAgreementTextStart(String v) { return put("agreementTextStart", v); }
        public Builder setCheckboxDefaultState(boolean v) { return put("checkboxDefaultState", v); }
        public Builder setCheckboxHidden(boolean v) { return put("checkboxHidden", v); }
        public Builder setCheckboxImgId(int v) { return put("checkboxImgId", v); }
        public Builder setCusAgreementColor1(int v) { return put("cusAgreementColor1", v); }
        public Builder setCusAgreementNameId1(String v) { return put("cusAgreementNameId1", v); }
        public Builder setCusAgreementPageOneTitle(String v) { return put("cusAgreementPageOneTitle", v); }
        public Builder setCusAgreementUrl1(String v) { return put("cusAgreementUrl1", v); }
        public Builder setImmersiveStatusTextColorBlack(boolean v) { return put("immersiveStatusTextColorBlack", v); }
        public Builder setImmersiveTheme(boolean v) { return put("immersiveTheme", v); }
        public Builder setLoginBtnHeight(int v) { return put("loginBtnHeight", v); }
        public Builder setLoginBtnImgId(int v) { return put("loginBtnImgId", v); }
        public Builder setLoginBtnTextColorId(int v) { return put("loginBtnTextColorId", v); }
        public Builder setLoginBtnTextId(String v) { return put("loginBtnTextId", v); }
        public Builder setLoginBtnTextSize(int v) { return put("loginBtnTextSize", v); }
        public Builder setLoginBtnWidth(int v) { return put("loginBtnWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setLogoImgId(int v) { return put("logoImgId", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setNavCloseImgHidden(boolean v) { return put("navCloseImgHidden", v); }
        public Builder setNavCloseImgId(int v) { return put("navCloseImgId", v); }
        public Builder setNavColorId(int v) { return put("navColorId", v); }
        public Builder setNavHidden(boolean v) { return put("navHidden", v); }
        public Builder setNavTransparent(boolean v) { return put("navTransparent", v); }
        public Builder setNumberColorId(int v) { return put("numberColorId", v); }
        public Builder setNumberOffsetY(int v) { return put("numberOffsetY", v); }
        public Builder setNumberSizeId(int v) { return put("numberSizeId", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganOffsetY", v); }
        public Builder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public Builder setSloganTextSize(int v) { return put("sloganTextSize", v); }
        public Builder setSwitchAccAlignParentRight(boolean v) { return put("switchAccAlignParentRight", v); }
        public Builder setSwitchAccColorId(int v) { return put("switchAccColorId", v); }
        public Builder setSwitchAccHidden(boolean v) { return put("switchAccHidden", v); }
        public Builder setSwitchAccOffsetRightX(int v) { return put("switchAccOffsetRightX", v); }
        public Builder setSwitchAccOffsetY(int v) { return put("switchAccOffsetY", v); }
        public Builder setSwitchAccText(String v) { return put("switchAccText", v); }
        public Builder setSwitchAccTextSize(int v) { return put("switchAccTextSize", v); }
        public Builder setTranslateAnim(boolean v) { return put("translateAnim", v); }
    }
}
