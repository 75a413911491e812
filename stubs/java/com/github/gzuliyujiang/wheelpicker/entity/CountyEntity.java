// Stand-in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker.entity): the picker's data has no counties, so none is made.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
}
