package com.fenrivo.zalnevo.entity;

/**
 * The same tag-cloud entry, under the package the older list screens name.
 */
public class CarListTabCloudEntity extends com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity {
}
