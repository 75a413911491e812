/*
 * Holds one policy record as an integer id and mutable strings defaulting to empty; toString
 * prints only pageUrl.
 */
package lesson.help.rfour.entity

class PolicyInfoObjModel {
    var id = 0
    var privUid = ""
    var privContent = ""
    var channelId = ""
    var channelName = ""
    var channelType = ""
    var pageUrl = ""
    var createDate = ""

    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
