/*
 * Holds a response made of a code, a message and a nested PolicyInfoObjModel, all starting with
 * defaults.
 */
package lesson.help.rfour.entity

class PolicyInfoModel {
    var code = 0
    var msg = ""
    var obj = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
