/*
 * Base fragment with overridable lookups for brands, models and categories. Every method here
 * returns null unless a subclass overrides it.
 */
package com.fenrivo.zalnevo.fragment;

import androidx.fragment.app.Fragment;

import com.zalnevo.db.entity.Brand;

import java.util.List;

public abstract class BasePublicFragment extends Fragment {

    //公共品牌 json
    protected List<String> getPublicBrand() {
        return null;
    }

    //型号
    protected List<String> getModel(int brandId) {
        return null;
    }

    //型号
    protected List<String> getModel() {
        // Delegates with brandId 0, so a subclass that overrides getModel(int) also changes what
        // this overload returns.
        return getModel(0);
    }


    //公共下属分类 json
    protected List<String> getPublicSonCategory(int fatherCategoryId) {
        return null;
    }

    //后台的热门品牌
    protected List<Brand> getHostPublicBrand(){
        return null;
    }

    //公共分类
    protected List<String> getPublicFatherCategory() {
        // Delegates with source 0, so overriding getPublicFatherCategory(int) also changes this
        // overload.
        return getPublicFatherCategory(0);
    }

    //后台的热门分类
    protected List<String> getHotPublicCategory() {
        return null;
    }

    //获取品牌的 实体
    protected List<Brand> getPublicBrand(int category) {
        return null;
    }

    //公共分类
    protected List<String> getPublicFatherCategory(int source) {
        return null;
    }

}
