package com.fenrivo.zalnevo.moduleadapter.entity;

import com.fenrivo.zalnevo.im.entity.ImUserEntity;

/**
 * The logged-in user's own IM account (id, name and connect token).
 */
public class EsjIMUserEntity extends ImUserEntity {
}
