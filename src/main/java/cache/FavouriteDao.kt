/*
 * FavouriteDao holds three untyped slots, first, second and third, and their meaning depends on
 * which constructor filled them. Each method casts the slots back to the types that its matching
 * constructor stored, so a method may only be called on an instance built by that constructor. The
 * roles shown are a Room query over FavouriteVo, a view model provider built from a store, factory
 * and creation extras, a one-time work request builder, a rewindable-stream image reader, a
 * parallel name and value encoder, and constraint layout measuring helpers. The companion builds
 * an instance from an inflated favourites layout.
 */
package cache

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Choreographer
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.OverwritingInputMerger
import androidx.work.impl.model.WorkSpec
import animation.FrameHandler
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.InputStreamRewinder
import com.google.android.material.textview.MaterialTextView
import androidx.room.util.query
import frame.FrameCallbackAdapter
import com.bumptech.glide.load.ImageHeaderParserUtils
import http.canonicalize
import image.BitmapReader
import inject.Provider
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import module.ContextProvider
import module.ContextStore
import module.Store
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import work.OneTimeRequest
import statement.InsertAdapter
import statement.SharedStatement
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

class FavouriteDao : Provider, BitmapReader {
    /**
     * Every method reads these slots through casts, so their runtime types must match what the
     * chosen constructor stored.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Name/value encoder state: second holds names and third holds values, both appended by add.
     * first stays null and is passed to add as the charset.
     */
    constructor() {
        first = null
        second = ArrayList<String>()
        third = ArrayList<String>()
    }

    /**
     * Choreographer.getInstance returns the choreographer of the calling thread, so this
     * constructor needs a thread with a Looper.
     */
    constructor(handler: FrameHandler) {
        first = handler
        second = Choreographer.getInstance()
        third = FrameCallbackAdapter(this)
    }

    /**
     * Both shorter store constructors end in the three-argument one with CreationExtras.Empty. The
     * marker value is never read.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, 0)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, marker: Int) : this(
        store,
        factory,
        CreationExtras.Empty
    )

    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultCreationExtras: CreationExtras,
    ) {
        first = store
        second = factory
        third = defaultCreationExtras
    }

    /**
     * Uses the owner's default creation extras when the owner provides them, and empty extras
     * otherwise.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * Work request builder: a random id, a WorkSpec keyed by that id's string and the worker class
     * name, and a tag set that starts with the class name. build() reads all three slots.
     */
    constructor(workerClass: Class<*>) {
        third = HashSet<String>()
        first = UUID.randomUUID()
        second = WorkSpec((first as UUID).toString(), workerClass.name)
        (third as HashSet<String>).add(workerClass.name)
        (second as WorkSpec).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves all three slots null.
     */
    constructor(marker: Int)

    /**
     * The favourites DAO: the database, the FavouriteVo insert adapter and the delete-by-id
     * statement.
     */
    constructor(database: RoomDatabase, marker: Int) {
        first = database
        second = InsertAdapter(database, 3)
        third = SharedStatement(database, 3)
    }

    /**
     * Both providers are called, but only the first one's result is used. A null module context
     * throws with the message of a non-nullable provider.
     */
    override fun get(): Any {
        val store = (first as Provider).get()
        (second as Provider).get()
        val context = (third as ContextProvider).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextStore(store as Store, context)
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        // Rewinding first means decoding always starts at the beginning of the stream, even after
        // the header readers below have consumed bytes.
        val stream = (first as InputStreamRewinder).rewindAndGet()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Name and value are encoded with the same set and plusIsSpace false, so a literal '+' is not
     * read as a space. One entry goes into each list per call, so index i of the names always
     * pairs with index i of the values.
     */
    fun add(name: String, value: String) {
        (second as ArrayList<String>).add(
            name.canonicalize(
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                plusIsSpace = false,
                charset = first as Charset?
            )
        )
        (third as ArrayList<String>).add(
            value.canonicalize(
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                plusIsSpace = false,
                charset = first as Charset?
            )
        )
    }

    override fun stopGrowingBuffers() {
        (first as InputStreamRewinder).fixMarkLimits()
    }

    /**
     * The request takes the current id, spec and tags before validation, so an invalid expedited
     * spec throws before the builder's state changes. For example, an expedited spec that requires
     * charging throws, while one with only a network constraint passes. After a successful build,
     * the builder gets a fresh id and a copied WorkSpec, so the next build does not share them
     * with this request.
     */
    fun build(): OneTimeRequest {
        val id = first as UUID
        val workSpec = second as WorkSpec
        val tags = third as HashSet<String>
        val request = OneTimeRequest()
        request.id = id
        request.workSpec = workSpec
        request.tags = tags
        val constraints = workSpec.constraints
        val hasRestrictedConstraints = constraints.hasContentUriTriggers() ||
            constraints.requiresBatteryNotLow() ||
            constraints.requiresCharging() ||
            constraints.requiresDeviceIdle()
        if (workSpec.expedited && hasRestrictedConstraints) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        first = UUID.randomUUID()
        second = WorkSpec((first as UUID).toString(), second as WorkSpec)
        return request
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        // Orientation and type both rewind the stream and pass the parser list in third with the
        // array pool in second.
        val stream = (first as InputStreamRewinder).rewindAndGet()
        val pool = second as ArrayPool
        return ImageHeaderParserUtils.getOrientation(third as List<ImageHeaderParser>, stream, pool)
    }

    /**
     * A class com.example.MyVm gets the key
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MyVm". Local and anonymous
     * classes have no canonical name and are rejected.
     */
    fun <T : ViewModel> get(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * A stored instance of the requested class is returned as is, after onRequery if the factory
     * supports it. Otherwise, and also when the key holds a different class, a new one is created.
     * Its extras are a copy of the defaults in third plus the key. The one-argument create is the
     * fallback when the factory's class has no two-argument implementation.
     */
    fun <T : ViewModel> get(modelClass: Class<T>, key: String): T {
        val store = first as ViewModelStore
        val viewModel = store[key]
        val factory = second as ViewModelProvider.Factory
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }
        val extras = MutableCreationExtras(third as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        val created = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass)
        }
        // replacing the stored view model clears the previous one
        store.put(key, created)
        return created
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val stream = (first as InputStreamRewinder).rewindAndGet()
        val pool = second as ArrayPool
        return ImageHeaderParserUtils.getType(third as List<ImageHeaderParser>, stream, pool)
    }

    fun findFavouriteId(id: String?): String? {
        // Returns the id itself when a matching row exists. A null id binds SQL NULL, and "IN
        // (NULL)" matches no row, so the result is null.
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM FavouriteVo WHERE id IN (?) limit 1", 1)
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val db = first as RoomDatabase
        // Room rejects this blocking query when it runs inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, statement, false, null)
        // The cursor and the pooled statement are released in finally, so they are returned even
        // when reading throws.
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * The Measure in second is reused on every call, so each input field is reassigned before
     * measuring. The measured size and baseline are then written back to the widget. The strategy
     * is reset to 0 afterwards, and the return value says whether the measurer asked for another
     * solver pass.
     */
    fun measureWidget(measureStrategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val dimensionBehaviors = widget.mListDimensionBehaviors
        val measure = second as Measure
        measure.horizontalBehavior = dimensionBehaviors[0]
        measure.verticalBehavior = dimensionBehaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy
        // behaviour 3 is a match-constraint dimension; a resolved default of 4 turns it into a fixed (1) one
        val horizontalMatchConstraint = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraint = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatchConstraint && widget.mDimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraint && widget.mDimensionRatio > 0.0f
        val resolvedDefaults = widget.mResolvedMatchConstraintDefault
        if (horizontalUseRatio && resolvedDefaults[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && resolvedDefaults[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.setHasBaseline(measure.measuredHasBaseline)
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    fun solveLinearSystem(container: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        // Minimum sizes are zeroed while the new width and height are set, then restored with
        // negatives clamped. For example, a minWidth of -5 becomes 0 and 120 stays 120.
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // The layout pass runs on the container in third, not on the container passed in.
        val rootContainer = third as ConstraintWidgetContainer
        rootContainer.setPass(pass)
        rootContainer.layout()
    }

    fun updateMatchConstraintWidgets(container: ConstraintWidgetContainer) {
        // The list is cleared first, so repeated calls never collect a widget twice. A child is
        // collected when either of its dimensions is MATCH_CONSTRAINT.
        val matchConstraintWidgets = first as ArrayList<ConstraintWidget>
        matchConstraintWidgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as ConstraintWidget
            val dimensionBehaviors = widget.mListDimensionBehaviors
            if (dimensionBehaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT || dimensionBehaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                matchConstraintWidgets.add(widget)
            }
        }
        container.invalidateGraph()
    }

    companion object {
        @JvmField
        var instance: FavouriteDao? = null

        @JvmStatic
        fun inflateBinding(layoutInflater: LayoutInflater): FavouriteDao {
            val root = layoutInflater.inflate(R.layout.activity_favourite_layout, null, false)
            var id = R.id.backButton
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.backButton)
            if (backButton != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<MaterialTextView>(root, R.id.title) != null) {
                        id = R.id.topLayout
                        if (ViewBindings.findChildViewById<RelativeLayout>(root, R.id.topLayout) != null) {
                            return FavouriteDao(root as LinearLayout, backButton, recyclerView)
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
