/*
 * Creates fifteen EnumSerializer instances when the class is initialised, one for each enum class,
 * and exposes each as a public static final field, so every caller shares the same serializer for
 * a given enum. The ordinal field names do not follow the order of the enum classes or the
 * imports, so a field's name does not tell you which enum it handles; read its constructor
 * argument instead.
 */
package app.di.holders;

import app.theme.InviteSource;

import app.admin.bindings.Tab;

import app.navigation.args.ForwardMode;
import app.navigation.args.PreviewMode;
import app.navigation.args.MediaType2;
import app.navigation.args.CropMode;

import app.ui5.ChatTab;

import ui.Recurrence;

import app.colorpicker.InitialEditMode;

import app.model2.AuthProvider;
import app.model2.ParticipantState;

import app.channel.MediaType3;

import todocategory.CategoryState;

import taskdetail.ScreenMode;

import analytics.AnalyticsEvent;

import serialization.EnumSerializer;

/**
 * Property holder class
 */
public abstract class ServiceKeyHolder {

    /**
     * Each serializer is bound to the enum class passed here. Every field has the same type, so
     * swapping arguments between fields compiles without error but silently changes which enum a
     * caller gets.
     */
    public static final EnumSerializer firstServiceKey = new EnumSerializer(InviteSource.class);

    public static final EnumSerializer secondServiceKey = new EnumSerializer(Tab.class);

    public static final EnumSerializer thirdServiceKey = new EnumSerializer(ChatTab.class);

    public static final EnumSerializer fourthServiceKey = new EnumSerializer(CropMode.class);

    public static final EnumSerializer fifthServiceKey = new EnumSerializer(MediaType3.class);

    public static final EnumSerializer sixthServiceKey = new EnumSerializer(AuthProvider.class);

    public static final EnumSerializer seventhServiceKey = new EnumSerializer(Recurrence.class);

    public static final EnumSerializer eighthServiceKey = new EnumSerializer(PreviewMode.class);

    public static final EnumSerializer ninthServiceKey = new EnumSerializer(InitialEditMode.class);

    public static final EnumSerializer tenthServiceKey = new EnumSerializer(ParticipantState.class);

    public static final EnumSerializer eleventhServiceKey = new EnumSerializer(CategoryState.class);

    public static final EnumSerializer twelfthServiceKey = new EnumSerializer(MediaType2.class);

    public static final EnumSerializer thirteenthServiceKey = new EnumSerializer(ForwardMode.class);

    public static final EnumSerializer fourteenthServiceKey = new EnumSerializer(ScreenMode.class);

    public static final EnumSerializer fifteenthServiceKey = new EnumSerializer(AnalyticsEvent.class);
}
