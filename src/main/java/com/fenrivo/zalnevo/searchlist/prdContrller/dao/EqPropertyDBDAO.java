/*
 * Finds the EqProperty rows linked to a category through the CATEGORY_EQPROPERTY table.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import com.zalnevo.db.entity.EqProperty;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class EqPropertyDBDAO extends GenericDAOImp<EqProperty> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getEqPropertyDao();
    }

    // 通过 CATEGORY_EQPROPERTY 关联表查询分类对应的属性
    public List<EqProperty> selectPropertyByCategotyId( String categotyId ){
        // queryRawCreate appends this text after greenDAO's select from the property table aliased
        // T, so the leading comma turns it into a join with C.
        List<EqProperty> propertyList = dao
                .queryRawCreate( ", CATEGORY_EQPROPERTY C where T.ID=C.EQPROPERTYID AND C.CATEGORYID=?" , categotyId )
                .list();
        return propertyList;
    }

}
