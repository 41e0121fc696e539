package app.ui;

import android.content.DialogInterface;
import android.media.AudioDeviceInfo;

import java.util.List;

public final class AudioDeviceSelectListener implements DialogInterface.OnClickListener {
    private ListChoiceDialog.ChoiceListener choiceListener;

    public AudioDeviceSelectListener(ListChoiceDialog.ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ListChoiceDialog.ChoiceListener choiceListener = this.choiceListener;
        dialogInterface.dismiss();
        AudioController audioController = AudioController.instance;
        List<AudioDeviceDescriptor> devices = AudioController.getDevices();
        // The dialog index is used directly as an index into getDevices; a null list means no
        // device is changed.
        AudioDeviceDescriptor device = devices != null ? devices.get(i) : null;
        if (device != null) {
            AudioDeviceDescriptor currentDevice = AudioController.getSelectedDevice();
            // Devices are compared by id, so picking the current device skips applying and
            // notifying.
            if (currentDevice == null || device.info.getId() != currentDevice.info.getId()) {
                AudioController.setSelectedDevice(device);
                AudioController.applyDevice();
                // Reads the selection as it stands after applyDevice rather than using the picked
                // entry.
                AudioDeviceDescriptor selectedDevice = AudioController.getSelectedDevice();
                AudioDeviceInfo info = selectedDevice != null ? selectedDevice.info : null;
                if (info != null) {
                    AudioDeviceInfoKt.applyDeviceInfo(info);
                }
                audioController.notifyDeviceChanged();
            }
        }
        // The listener runs even when the device did not change.
        if (choiceListener != null) {
            choiceListener.onChoiceSelected();
        }
    }
}
