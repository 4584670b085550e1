/*
 * Holds a version string and a shown flag, and is serializable whole.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

public class EvaluationEntity implements Serializable {
    public String version="";
    public boolean shown=false;
}
