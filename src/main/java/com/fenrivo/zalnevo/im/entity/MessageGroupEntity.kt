/*
 * Holds one message-group row: a type code matching a TYPE_ constant in the companion, an Int
 * image value, a title, message text and a boolean flag.
 */
package com.fenrivo.zalnevo.im.entity

class MessageGroupEntity {
    /**
     * 类型
     */
    var type: Int = 0
    /**
     * 图片
     */
    var img: Int = 0
    var title: String = ""
    var message: String = ""
    var bOther = false

    companion object {
        /** 通知信息  */
        const val TYPE_NOTIFI = 0
        /** 推送消息  */
        const val TYPE_PUSHMSG = 1
        /** 在线客服  */
        const val TYPE_ONLINESERV = 2
    }
}
