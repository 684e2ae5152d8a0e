/*
 * Ties on low pressure are broken by high pressure. Integer.compare is used instead of
 * subtraction, so extreme values cannot overflow and reverse the order.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.HealthData;

import java.util.Comparator;

//按低压升序，第一条为最低血压
public class BloodMinComparator implements Comparator<HealthData> {
    @Override
    public int compare(HealthData o1, HealthData o2) {
        int result = Integer.compare(o1.getLowBloodPressure(), o2.getLowBloodPressure());
        return result != 0 ? result : Integer.compare(o1.getHighBloodPressure(), o2.getHighBloodPressure());
    }
}
