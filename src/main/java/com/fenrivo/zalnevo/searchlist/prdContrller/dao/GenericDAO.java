package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query contract for the greenDAO-backed DAOs. Whoever calls queryCursor owns the returned Cursor
 * and must close it.
 */
public interface GenericDAO {

    /**
     * GenericDAOImp only tests for ASC; any other string sorts descending.
     */
    public String ASC = "asc";
    public String DESC  = "desc";
    /**
     * 排序查询
     * @param sortType
     * @param properties
     * @return
     */
    List query( String sortType ,  Property... properties );

    /** 排序查询/模糊查询 加强版
     *
     * @param sortType  排序方式
     * @param condition 查询条件
     * @param properties 排序属性
     * @return 结果
     */
    List query( String sortType , WhereCondition condition ,  Property... properties );

    /**
     * 原生sql 语句查询
     * @param sql
     * @param param
     * @return
     */
    List query( String sql , String... param );

    /**
     * 通过原生语句操作数据库，并返回操作后的结果...
     *
     * @param sql 执行的语句
     * @param selectionArg 添加的语句
     * @return
     */
    Cursor queryCursor( String sql , String selectionArg[] );
}
