/*
 * Reuses the background row's binding with the Sticker/ asset folder and changes only pick, so a
 * tap calls setSticker.
 */
package ronny.redmond.transparentphotoframes.magic;

/**
 * The editor's row of stickers from assets/Sticker; a tap adds that sticker to the frame.
 */
public class Ronny_Redmond_StickerAdapter extends Ronny_Redmond_HLVAdapter {

    public Ronny_Redmond_StickerAdapter(Ronny_Redmond_ImageEditor editor, String[] names) {
        super(editor, names, "Sticker/");
    }

    @Override
    void pick(int position) {
        editor.setSticker(position);
    }
}
