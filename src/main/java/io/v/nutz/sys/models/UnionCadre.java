package io.v.nutz.sys.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Table;

/**
 * A user's cadre link to a union.
 */
@Table("union_cadre")
public class UnionCadre {

    @Column
    private String userId;

    @Column
    private String unionId;
}
