/*
 * Receives face detection results from a FaceDetectorThread and passes them to an inner listener.
 * Before passing them on, it converts eye positions using the frame's width, height and rotation.
 * rotationFor separately maps a device angle in degrees to a quarter-turn count.
 */
package app.face;

import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import detect.FaceDetectorThread;

public class OrientationCorrector implements FaceDetectorThread.Listener {

    public FaceDetectorThread detector;
    public FaceDetectorThread.Listener listener;
    public int rotation = 0;
    public int mirroredRotation = 0;
    public int sensorOffset = 0;
    public int width, height;

    public boolean frontCamera = false;
    public int pendingCount = 0;
    public int pendingIndex = 0;
    public boolean active = false;

    // 각도(도)를 0~3 단위의 회전 값으로 변환
    public int rotationFor(int angle, boolean flipped) {
        // Bands are 90 degrees wide and centred on the axes. For example, 90 gives 3, or 1 when
        // flipped, and 200 gives 2. Negative angles fall into the first band and return 0.
        if (angle < 45) return 0;
        else{
            if (angle < 135){
                if (flipped){
                    return 1;
                }else{
                    return 3;
                }
            }
            else{
                if (angle < 225) return 2;
                else {
                    if (angle < 315){
                        if (flipped){
                            return 3;
                        }else{
                            return 1;
                        }
                    }
                    else return 0;
                }
            }
        }
    }


    @Override
    public void onFaceDetected(J_FaceDetectorInfo fdi) {
        // Without a listener the result is dropped. With no faces the eye positions are not
        // converted, but the result is still forwarded.
        if (listener != null) {
            if (fdi.numDetectedFaces > 0) {
                fdi.convertEyePosition(width, height, rotation);
            }
            listener.onFaceDetected(fdi);
        }
    }

}
