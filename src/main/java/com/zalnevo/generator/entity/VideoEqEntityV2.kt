/*
 * Serializable mutable video record with non-null string defaults; reset() returns most fields to
 * their defaults, and copy() overwrites this instance field by field from another.
 */
package com.zalnevo.generator.entity

import java.io.Serializable

class VideoEqEntityV2 : Serializable{

    var id: String = ""
    var videoUrl: String = ""
    var coverUrl: String = ""
    var videoName: String = ""
    var taskId: String = ""
    //默认视频文字描述不显示,视频不禁用
    var videoDesc: String = ""
    var videoTip: String = ""
    var videoShow = 2
    var videoStatus = 0
    var videoType = 0
    var localVideoPath: String = ""
    var localCoverPath: String = ""
    var backgroundId = 0
    var failureImageId = 0

    /**
     * Leaves videoName, videoTip, videoType, backgroundId and failureImageId untouched.
     */
    fun reset() {
        id = ""
        videoUrl = ""
        coverUrl = ""
        taskId = ""
        videoDesc = ""
        videoShow = 2
        videoStatus = 0
        localVideoPath = ""
        localCoverPath = ""
    }

    /**
     * Writes into this object rather than returning a new one; videoName, videoTip, backgroundId
     * and failureImageId are not copied.
     */
    fun copy(entity: VideoEqEntityV2) {
        id = entity.id
        taskId = entity.taskId
        videoType = entity.videoType
        videoDesc = entity.videoDesc
        videoUrl = entity.videoUrl
        coverUrl = entity.coverUrl
        videoStatus = entity.videoStatus
        videoShow = entity.videoShow
        localCoverPath = entity.localCoverPath
        localVideoPath = entity.localVideoPath
    }
}
