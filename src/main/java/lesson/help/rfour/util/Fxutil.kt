/*
 * Maps a wind angle in degrees to one of eight compass-direction names, giving the four main
 * directions wider sectors than the diagonals.
 */
package lesson.help.rfour.util

class Fxutil {
    /**
     * 根据风向角度返回风向名称
     */
    fun getfx(degree : Double): String {
        var direction = "";
        // North wraps past zero, covering 330 to 360 and 0 to 30.
        if((degree >= 330 && degree <= 360) || (0 <= degree && degree <= 30)){
            direction = "北风";
        }else if(degree > 30 && degree < 60){
            direction = "东北风";
        }else if(degree >= 60 && degree <= 120){
            direction = "东风" ;
        }else if(degree > 120 && degree < 150){
            direction = "东南风" ;
        }else if(degree >= 150 && degree <= 210){
            direction = "南风" ;
        }else if(degree > 210 && degree < 240){
            direction = "西南风" ;
        }else if(degree >= 240 && degree <= 300){
            direction = "西风" ;
        }else{
            direction = "西北风" ;
        }
        return direction
    }
}
