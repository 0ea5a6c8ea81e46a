// Part of the host stand-in: a device with its values and their measure points.
package de.janitza.pasw.database;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class Device implements Lookup.Provider {

    private final Lookup m_Lookup;
    private final List<IValue> m_Values = new ArrayList<>();
    private final Map<String, List<IMeasurePoint>> m_Points = new HashMap<>();

    Device(DeviceInformation info) {
        m_Lookup = Lookups.singleton(info);
    }

    @Override
    public Lookup getLookup() {
        return m_Lookup;
    }

    public List<IValue> getValues() {
        return m_Values;
    }

    public void addPoint(String valueName, long startNs, double avg) {
        m_Points.computeIfAbsent(valueName, k -> new ArrayList<>()).add(new IMeasurePoint() {
            @Override
            public long getStartDate() {
                return startNs;
            }

            @Override
            public double getAvg() {
                return avg;
            }
        });
    }

    public List<IMeasurePoint> getPoints(String valueName, long startNs, long endNs) {
        return m_Points.getOrDefault(valueName, Collections.emptyList()).stream()
                .filter(p -> p.getStartDate() >= startNs && p.getStartDate() < endNs)
                .sorted(Comparator.comparingLong(IMeasurePoint::getStartDate)).collect(Collectors.toList());
    }
}
