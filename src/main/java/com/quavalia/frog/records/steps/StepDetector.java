/*
 * Turns sensor events into step callbacks by tracking direction changes of a scaled average of
 * three axis values. When the average turns from rising to falling or back, the previous value is
 * stored as a valley or peak. A step goes to every listener when the swing between the last peak
 * and valley exceeds threshold, is comparable to the previous swing, and does not follow a
 * detection at the opposite extreme.
 */
package com.quavalia.frog.records.steps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;

/**
 * StepDetector - Activity detection module that receives sensor information 
 * and detects steps taken by the user
 */
public final class StepDetector implements SensorEventListener
{
	//存放三轴加速度
	private float   						threshold=4.0f;
	private float[] 						avgValues=new float[6];
	private float[]							coeffs = new float[2];					//系数
	private float[]							lastSign=new float[6];
	private float[][]						extremes= { new float[6], new float[6] };//极值
	private float[]							amplitudes=new float[6];
	private	int								lastPeakIndex=-1;
	private float							offset;									//偏移量
	//步伐监听器
	private ArrayList<StepListener> 		listeners=new ArrayList<StepListener>();

	public StepDetector()
	{
		this.offset=240.0f;
		
		coeffs[0]=-12.236594f;
		coeffs[1]=-4.0f;
	}

	public final void addListener(StepListener listener)
	{
		if (!this.listeners.contains(listener))
		{
			this.listeners.add(listener);
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public final void onSensorChanged(SensorEvent event)
	{
		Sensor sensor = event.sensor;
		synchronized (this)
		{
			// Only events whose sensor type is 1 are processed; all others leave the state
			// unchanged.
			boolean 	isAlive=sensor.getType() != 3 && sensor.getType() == 1;
			if ( isAlive )
			{
				float	vSum=0.0f;
				for (int i=0;i<3;i++)
				{
					// Each axis value is scaled and shifted, e.g. 9.8 maps to 240 + 9.8 × −4 =
					// 200.8.
					final float v=this.offset + event.values[i]*this.coeffs[1];
					vSum+= v;
				}
				
				int     x = 0;
				float	vAvg=vSum/3.0f;
				float   vDiff = vAvg-this.avgValues[0];
				
				if (vDiff>x)
					x=1;
				else if (vDiff<x)
					x=-1;
				
				// Direction reversed: y is 0 when now rising, so the previous average was a
				// valley, and 1 when falling, a peak.
				if (x==-this.lastSign[0])
				{
					int y=x>0?0:1;
					this.extremes[y][0] = this.avgValues[0];
				
					float j = Math.abs(this.extremes[y][0]-this.extremes[(1-y)][0]);
					if (j>this.threshold)
					{
						// Together b1 and b2 keep the swing between 2/3 and 3 times the previous
						// one, e.g. previous 9 allows 6 to 27.
						boolean	b1 = j>(this.amplitudes[0]*2/3);
						boolean b2 = this.amplitudes[0]>j/3;
						boolean b3 = this.lastPeakIndex!=1-y;
						if ((b1)&&(b2)&&(b3))
						{
							for (StepListener listener : this.listeners)
							{
								Logger.log("");
								listener.onStepDetected();
							}
							this.lastPeakIndex = y;
						}
						else
						{
							this.lastPeakIndex = -1;
						}
					}
					// The swing is remembered after every reversal, even one below threshold.
					this.amplitudes[0]=j;
				}
				this.lastSign[0]=x;
				this.avgValues[0]=vAvg;
			}
		}
	}
}
