package io.v.nutz.sys.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Table;

/**
 * A user's role in a unit or a union.
 */
@Table("sys_user_role")
public class Sys_user_role {

    @Column
    private String userId;

    @Column
    private String unitid;

    @Column
    private String unionid;
}
