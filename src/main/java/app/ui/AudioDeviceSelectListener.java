package app.ui;

import android.content.DialogInterface;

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
        List<AudioDeviceDescriptor> devices = AudioController.INSTANCE.getAudioDeviceInputTypes();
        // The dialog index is used directly as an index into getDevices; a null list means no
        // device is changed.
        AudioDeviceDescriptor device = devices != null ? devices.get(i) : null;
        if (device != null) {
            AudioDeviceDescriptor currentDevice = AudioController.INSTANCE.getCurrentDevice();
            // Devices are compared by id, so picking the current device skips selecting it again;
            // a new device gets its sample rates and the listeners are told.
            if (currentDevice == null || device.getId() != currentDevice.getId()) {
                AudioController.INSTANCE.selectDeviceByName(AudioDeviceNamesKt.deviceName(device.getDeviceInfo()));
            }
        }
        // The listener runs even when the device did not change.
        if (choiceListener != null) {
            choiceListener.onDeviceChosen();
        }
    }
}
