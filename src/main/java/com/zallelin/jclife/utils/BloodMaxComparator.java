/*
 * Ties on high pressure are broken by low pressure. Integer.compare is used instead of
 * subtraction, so extreme values cannot overflow and reverse the order.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.HealthData;

import java.util.Comparator;

//按高压升序，最后一条为最高血压
public class BloodMaxComparator implements Comparator<HealthData> {
    @Override
    public int compare(HealthData o1, HealthData o2) {
        int result = Integer.compare(o1.getHighBloodPressure(), o2.getHighBloodPressure());
        return result != 0 ? result : Integer.compare(o1.getLowBloodPressure(), o2.getLowBloodPressure());
    }
}
