/*
 * Callback through which ranking results arrive as one SportRankingEntity.
 */
package com.welrobex.hyztsport.sport.interf;

import com.welrobex.hyztsport.sport.entity.SportRankingEntity;

public interface ISportRankingInterface {
    /**
     * 跳绳排行榜数据
     */
    void sportRanking(SportRankingEntity entity);

}
