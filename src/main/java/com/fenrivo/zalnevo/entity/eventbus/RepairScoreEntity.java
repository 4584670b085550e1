package com.fenrivo.zalnevo.entity.eventbus;

/**
 * The repair score event under the name its publisher uses; subscribers take it as the
 * entity.repair type.
 */
public class RepairScoreEntity extends com.fenrivo.zalnevo.entity.repair.RepairScoreEntity {
}
