package app.ui;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class DualAxisScroller {

    private static float normalization;
    final ScrollAxis xAxis;
    final ScrollAxis yAxis;
    Interpolator interpolator;
    private final boolean overScrollEnabled;
    private int mode;

    public DualAxisScroller(Context context) {
        this(context, (byte) 0);
    }

    private static float viscousFluid(float x) {
        float tmp = x * 8.0f;
        float value = tmp < 1.0f ? tmp - (1.0f - (float) Math.exp((double) (-tmp))) : 0.36787945f + (1.0f - (float) Math.exp((double) (1.0f - tmp))) * 0.63212055f;
        return value * normalization;
    }

    static {
        normalization = 1.0f;
        normalization = 1.0f / viscousFluid(1.0f);
    }

    private DualAxisScroller(Context context, byte ignored) {
        this(context, '\u0000');
    }

    private DualAxisScroller(Context context, char ignored) {
        interpolator = null;
        overScrollEnabled = true;
        xAxis = new ScrollAxis(context);
        yAxis = new ScrollAxis(context);
    }

    public final float getCurrVelocity() {
        return (float) Math.sqrt((double) (xAxis.currVelocity * xAxis.currVelocity +
                 yAxis.currVelocity * yAxis.currVelocity));
    }

    public final boolean computeScrollOffset() {
        if (xAxis.finished && yAxis.finished) {
            return false;
        }
        if (mode != 0) {
            if (mode == 1) {
                if (!xAxis.finished &&
                    !xAxis.updatePosition() &&
                    !xAxis.update()) {
                    xAxis.currentPosition = xAxis.finalPosition;
                    xAxis.finished = true;
                }
                if (!yAxis.finished &&
                    !yAxis.updatePosition() &&
                    !yAxis.update()) {
                    yAxis.currentPosition = yAxis.finalPosition;
                    yAxis.finished = true;
                }
            }
        } else {
            long timePassed = AnimationUtils.currentAnimationTimeMillis() - xAxis.startTime;
            int duration = xAxis.duration;
            if (timePassed < (long) duration) {
                float x = viscousFluid((float) timePassed * 1.0f / (float) duration);
                xAxis.currentPosition = xAxis.start +
                         Math.round((float) (xAxis.finalPosition - xAxis.start) * x);
                yAxis.currentPosition = yAxis.start +
                         Math.round((float) (yAxis.finalPosition - yAxis.start) * x);
            } else {
                finishAxes();
            }
        }
        return true;
    }

    public final boolean springBack(int startX) {
        mode = 1;
        boolean springBackX = xAxis.springBack(startX);
        boolean springBackY = yAxis.springBack(0);
        return springBackX || springBackY;
    }

    public final void fling(int startX, int velocityX, int velocityY, int minX, int maxY, int overX) {
        if (overScrollEnabled &&
            (!xAxis.finished || !yAxis.finished)) {
            float oldVelocityX = xAxis.currVelocity;
            float oldVelocityY = yAxis.currVelocity;
            float newVelocityX = (float) velocityX;
            if (Math.signum(newVelocityX) == Math.signum(oldVelocityX) &&
                Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) (newVelocityX + oldVelocityX);
                velocityY = (int) (oldVelocityY + (float) velocityY);
            }
        }
        mode = 1;
        xAxis.fling(startX, velocityX, minX, Integer.MAX_VALUE, overX);
        yAxis.fling(0, velocityY, 0, maxY, 0);
    }

    private void finishAxes() {
        xAxis.currentPosition = xAxis.finalPosition;
        xAxis.finished = true;
        yAxis.currentPosition = yAxis.finalPosition;
        yAxis.finished = true;
    }

    static final class ScrollAxis {
        private static final int NB_SAMPLES = 100;

        private static final int SCROLL_MODE = 0;
        private static final int SNAP_MODE = 1;
        private static final int FLING_MODE = 2;
        private static float splineExponent =
                 (float) (Math.log(0.78) / Math.log(0.9));
        private static final float[] splinePositions = new float[NB_SAMPLES + 1];
        private static final float[] splineVelocities = new float[NB_SAMPLES + 1];
        float currVelocity;
        float friction;
        int currentPosition;
        int start;
        int finalPosition;
        boolean finished;
        int state;
        private int velocity;
        private float physicalCoeff;
        private float deceleration;
        long startTime;
        private int duration;
        private int splineDuration;
        private int splineDistance;
        int overscrollDistance;

        // Samples both fling spline curves by bisection at NB_SAMPLES points.
        static {
            float x_min = 0.0f;
            float y_min = 0.0f;
            for (int i = 0; i < NB_SAMPLES; i++) {
                float alpha = (float) i / NB_SAMPLES;

                float x_max = 1.0f;
                float x;
                float tx;
                float coef;
                while (true) {
                    x = x_min + (x_max - x_min) / 2.0f;
                    coef = 3.0f * x * (1.0f - x);
                    tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + (x * x * x);
                    if (Math.abs(tx - alpha) < 1.0E-5) {
                        break;
                    } else if (tx > alpha) {
                        x_max = x;
                    } else {
                        x_min = x;
                    }
                }
                splinePositions[i] = coef * ((1.0f - x) * 0.5f + x) + (x * x * x);

                float y_max = 1.0f;
                float y;
                float dy;
                while (true) {
                    y = y_min + (y_max - y_min) / 2.0f;
                    coef = 3.0f * y * (1.0f - y);
                    dy = coef * ((1.0f - y) * 0.5f + y) + (y * y * y);
                    if (Math.abs(dy - alpha) < 1.0E-5) {
                        break;
                    } else if (dy > alpha) {
                        y_max = y;
                    } else {
                        y_min = y;
                    }
                }
                splineVelocities[i] = coef * ((1.0f - y) * 0.175f + y * 0.35000002f) + (y * y * y);
            }
            splineVelocities[NB_SAMPLES] = 1.0f;
            splinePositions[NB_SAMPLES] = 1.0f;
        }

        ScrollAxis(Context context) {
            friction = ViewConfiguration.getScrollFriction();
            state = 0;
            finished = true;

            physicalCoeff =
                     context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
        }

        private void adjustDuration(int start, int oldFinal, int newFinal) {
            float newDuration = Math.abs((float) (newFinal - start) /
                                          (oldFinal - start));
            int index = (int) ((float) NB_SAMPLES * newDuration);
            if (index < NB_SAMPLES) {
                float tInf = (float) index / NB_SAMPLES;
                float tSup = (float) (index + 1) / NB_SAMPLES;
                float dInf = splineVelocities[index];
                float dSup = splineVelocities[index + 1];
                duration = (int)
                        ((dInf + ((newDuration - tInf) / (tSup - tInf)) * (dSup - dInf)) *
                                 duration);
            }
        }

        final boolean springBack(int start) {
            finished = true;
            finalPosition = start;
            this.start = start;
            velocity = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = 0;
            if (start < 0) {
                startSpringBack(start, 0);
            } else if (start > 0) {
                startSpringBack(start, 0);
            }
            return !finished;
        }

        private void startSpringBack(int start, int end) {
            finished = false;
            state = 1;
            this.start = start;
            finalPosition = end;
            int delta = start - end;
            deceleration = delta > 0 ? -2000.0f : 2000.0f;
            velocity = -delta;
            overscrollDistance = Math.abs(delta);
            duration = (int) (1000.0 * Math.sqrt((double) (-2.0 * delta / deceleration)));
        }

        final void fling(int start, int velocity, int min, int max, int overX) {
            overscrollDistance = overX;
            finished = false;
            this.velocity = velocity;
            currVelocity = (float) velocity;
            splineDuration = 0;
            duration = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            this.start = start;
            currentPosition = start;
            if (start > max || start < min) {
                flingWithin(start, min, max, velocity);
                return;
            }
            state = 0;
            double totalDistance = 0.0;
            if (velocity != 0) {
                splineDuration = getSplineFlingDuration(velocity);
                duration = splineDuration;
                totalDistance = getSplineFlingDistance(velocity);
            }
            splineDistance = (int) (totalDistance * Math.signum((float) velocity));
            finalPosition = splineDistance + this.start;
            if (finalPosition < min) {
                adjustDuration(this.start, finalPosition, min);
                finalPosition = min;
            }
            if (finalPosition > max) {
                adjustDuration(this.start, finalPosition, max);
                finalPosition = max;
            }
        }

        private double getSplineFlingDistance(int velocity) {
            double l = Math.log((0.35f * Math.abs(velocity)) /
                                         (friction * physicalCoeff));
            double decelMinusOne = splineExponent - 1.0;
            return friction * physicalCoeff *
                         Math.exp((splineExponent / decelMinusOne) * l);
        }

        private int getSplineFlingDuration(int velocity) {
            return (int) (Math.exp(Math.log((0.35f * Math.abs(velocity)) /
                    (friction * physicalCoeff)) / (splineExponent - 1.0)) *
                     1000.0);
        }

        private void setupDeceleration(int start, int end, int initialVelocity) {
            float decel = deceleration;
            // Seconds needed to travel the distance from start to end at the current deceleration.
            float totalTime = (float) Math.sqrt((initialVelocity * initialVelocity / 2.0f / Math.abs(decel)
                    + Math.abs(end - start)) * 2.0 / Math.abs(deceleration));
            startTime -= (long) (int) ((totalTime - -initialVelocity / decel) * 1000.0f);
            this.start = end;
            this.velocity = (int) (-deceleration * totalTime);
        }

        private void startDecelerating(int start, int end, int initialVelocity) {
            deceleration = (initialVelocity != 0 ? initialVelocity : start - end) > 0 ? -2000.0f : 2000.0f;
            setupDeceleration(start, end, initialVelocity);
            setupOverScroll();
        }

        final void flingWithin(int start, int min, int max, int velocity) {
            if (start > min && start < max) {
                finished = true;
                return;
            }
            boolean positive = start > max;
            int edge = positive ? max : min;
            int overDistance = start - edge;
            boolean keepIncreasing = overDistance * velocity >= 0;
            if (keepIncreasing) {
                startDecelerating(start, edge, velocity);
                return;
            }
            double flingDistance = getSplineFlingDistance(velocity);
            if (flingDistance > Math.abs(overDistance)) {
                fling(start, velocity, positive ? min : start, positive ? start : max, overscrollDistance);
            } else {
                startSpringBack(start, edge);
            }
        }

        private void setupOverScroll() {
            float distance = velocity * velocity / (Math.abs(deceleration) * 2.0f);
            float sign = Math.signum((float) velocity);
            float maxDistance = (float) overscrollDistance;
            if (distance > maxDistance) {
                float v = (float) velocity;
                deceleration = -sign * v * v / (2.0f * maxDistance);
                distance = maxDistance;
            }
            overscrollDistance = (int) distance;
            state = 2;
            finalPosition = start + (int) (velocity <= 0 ? -distance : distance);

            duration = -(int) (velocity * 1000.0f / deceleration);
        }

        final boolean updatePosition() {
            long time = AnimationUtils.currentAnimationTimeMillis();
            long currentTime = time - startTime;
            if (currentTime > (long) duration) {
                return false;
            }
            double distance = 0.0;
            switch (state) {
                case SCROLL_MODE:
                    float splineTime = (float) splineDuration;
                    float t = currentTime / splineTime;
                    int index = (int) (t * NB_SAMPLES);
                    float distanceCoef;
                    float velocityCoef;
                    if (index < NB_SAMPLES) {
                        float tInf = (float) index / NB_SAMPLES;
                        float tSup = (float) (index + 1) / NB_SAMPLES;
                        float dInf = splinePositions[index];
                        velocityCoef = (splinePositions[index + 1] - dInf) / (tSup - tInf);
                        distanceCoef = dInf + (t - tInf) * velocityCoef;
                    } else {
                        distanceCoef = 1.0f;
                        velocityCoef = 0.0f;
                    }
                    float totalDistance = (float) splineDistance;
                    distance = distanceCoef * totalDistance;
                    currVelocity = velocityCoef * totalDistance / splineTime * 1000.0f;
                    break;
                case FLING_MODE:
                    float seconds = currentTime / 1000.0f;
                    float startVelocity = (float) velocity;
                    float deltaVelocity = deceleration * seconds;
                    currVelocity = startVelocity + deltaVelocity;
                    distance = startVelocity * seconds + deltaVelocity * seconds / 2.0f;
                    break;
                case SNAP_MODE:
                    float q = (float) currentTime / duration;
                    float qSquared = q * q;
                    float dv = overscrollDistance * Math.signum((float) velocity);
                    distance = (3.0f * qSquared - 2.0f * q * qSquared) * dv;
                    currVelocity = dv * 6.0f * (-q + qSquared);
                    break;
            }
            currentPosition = start + ((int) Math.round(distance));
            return true;
        }

        final boolean update() {
            switch (state) {
                case SCROLL_MODE:
                    if (duration >= splineDuration) {
                        return false;
                    }
                    start = finalPosition;
                    velocity = (int) currVelocity;
                    deceleration = velocity > 0 ? -2000.0f : 2000.0f;
                    startTime += (long) duration;
                    setupOverScroll();
                    break;
                case SNAP_MODE:
                    return false;
                case FLING_MODE:
                    startTime += (long) duration;
                    startSpringBack(finalPosition, start);
                    break;
                default:
                    break;
            }
            updatePosition();
            return true;
        }
    }
}
