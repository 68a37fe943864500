/*
 * Holds process-wide static state for platform weblabs: two assignment maps and a last parent
 * trigger time. isEnabled checks only MBM_MINERVA. It reads the once-only map or the regular map
 * depending on that weblab's update mode, and uses an assignment with the default treatment when
 * none is stored.
 */
package com.amazon.weblab.mobile.experimental;

import android.util.Log;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This class contains the global state necessary for platform weblabs. 
 */
public abstract class PlatformWeblabsGlobalState {

	public static long lastParentTriggerTime = 0L;

	public static final ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment> assignments = new ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment>();
	public static final ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment> onceOnlyAssignments = new ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment>();
	
	public static boolean isEnabled()
	{
		PlatformWeblabs pw = PlatformWeblabs.MBM_MINERVA;
		TreatmentAssignment ta;
		if(pw.isUpdateOnlyOnce())
		{
			if(onceOnlyAssignments.get(pw) == null)
			{
				Log.d("MWAC", "Internal one time update weblab " + pw + " get before setting it, using default this run");
				TreatmentAssignment fallback = new TreatmentAssignment(
						pw.getWeblabName(),
						pw.getDefaultTreatment(),
						"com.amazon.weblab.mobile.version.Default",
						0L,
						0L,
						false,
						System.currentTimeMillis());
				fallback.setLocked(false);
				// putIfAbsent keeps an assignment stored concurrently; otherwise the fallback
				// stays for later calls in this run.
				onceOnlyAssignments.putIfAbsent(pw, fallback);
			}
			ta = onceOnlyAssignments.get(pw);
		}
		else
		{
			ta = assignments.get(pw);
			if(ta == null)
			{
				TreatmentAssignment fallback = new TreatmentAssignment(
						pw.getWeblabName(),
						pw.getDefaultTreatment(),
						"com.amazon.weblab.mobile.version.Default",
						0L,
						0L,
						false,
						System.currentTimeMillis());
				fallback.setLocked(false);
				// This fallback is not stored, so an assignment put into the map later is used on
				// the next call.
				ta = fallback;
			}
		}
		// Enabled only when the treatment is exactly "T1", which includes a default treatment of
		// "T1".
		return ta.getTreatment().equals("T1");
	}
	

}
