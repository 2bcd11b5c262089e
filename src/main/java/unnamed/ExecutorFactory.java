/*
 * Multipurpose object whose int kind picks the active behaviour, with two untyped slots, target
 * and data, whose contents depend on which constructor built it. Each method casts those slots to
 * the types it needs, so a method called on an instance built for another role fails with
 * ClassCastException. The roles include a reflective extractor maker guarded by a "class missing"
 * flag, a per-class cache, manifest and playlist filtering by stream keys, callback dispatch onto
 * an executor, a counter with acquire and release calls, a file lock, a pooled keyed-lock map, a
 * single-flight provisioning queue, emoji span application and camera future callbacks. Several
 * methods overwrite data as they run (lockFile, enqueueRequest, failAll), so call order changes
 * later results.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.media3.common.StreamKey;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class ExecutorFactory implements OutcomeCallback, ResponseAdapter, ResponseCallback, DataSourceFactory,
      SpanProcessCallback, PlaylistParserFactory, PlaylistParser, ManifestParser {
   /**
    * Set once by the constructor; onFailure and onSuccess branch on it, treating 2 specially and
    * every other value as the surface-output case.
    */
   public final int kind;
   public Object target;
   public Object data;

   /**
    * Kind 13 gets an empty pending set for enqueueRequest and failAll, kind 19 gets the lock map
    * and the lock pool that releaseLock reads, and any other kind gets the shared default
    * singletons.
    */
   public ExecutorFactory(int kind) {
      this.kind = kind;
      switch (kind) {
         case 13 -> this.target = new HashSet();
         case 19 -> {
            this.target = new HashMap();
            this.data = new Pools(1);
         }
         default -> {
            this.target = DefaultTarget.INSTANCE;
            this.data = DefaultData.INSTANCE;
         }
      }
   }

   /**
    * Kind 3 starts the counter at zero and the closed flag at false; tryAcquire and unblock work
    * on these two objects.
    */
   public ExecutorFactory(BlockingConfig options) {
      this.kind = 3;
      this.target = new AtomicInteger(0);
      this.data = new AtomicBoolean(false);
   }

   public ExecutorFactory(Function1 abstractClassFactory) {
      this.kind = 4;
      this.target = abstractClassFactory;
      this.data = new ConcurrentHashMap();
   }

   /**
    * Under the flag's monitor, looks up the constructor only while the flag is false; a
    * ClassNotFoundException sets the flag, so every later call returns null without trying again,
    * while any other lookup error is rethrown. A failure inside the constructor itself is logged
    * and also gives null.
    */
   public ContainerExtractor newExtractor(Object... constructorParams) {
      Constructor constructor = null;
      AtomicBoolean disabled = (AtomicBoolean)this.data;
      // Locking on the flag object makes the check and the flag update one step, so concurrent
      // callers cannot both try a lookup for a class that is already known to be missing.
      synchronized (disabled) {
         if (!((AtomicBoolean)this.data).get()) {
            try {
               constructor = ((ExtensionReference)this.target).getConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.data).set(true);
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }

      if (constructor == null) {
         return null;
      } else {
         try {
            return (ContainerExtractor)constructor.newInstance(constructorParams);
         } catch (Exception e) {
            Checks.warn("Unexpected error creating extractor", e);
            return null;
         }
      }
   }

   /**
    * Same flow as newExtractor, differing only in the cast of the built object.
    */
   public StreamExtractor newMediaExtractor(Object... constructorParams) {
      Constructor constructor = null;
      AtomicBoolean disabled = (AtomicBoolean)this.data;
      synchronized (disabled) {
         if (!((AtomicBoolean)this.data).get()) {
            try {
               constructor = ((ExtensionReference)this.target).getConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.data).set(true);
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }

      if (constructor == null) {
         return null;
      } else {
         try {
            return (StreamExtractor)constructor.newInstance(constructorParams);
         } catch (Exception e) {
            Checks.warn("Unexpected error creating extractor", e);
            return null;
         }
      }
   }

   /**
    * On a miss, the factory in target runs and putIfAbsent settles races: if another thread stored
    * a value first, that value is returned and the new one is dropped, so callers share one
    * instance per class even though the factory may run more than once.
    */
   public Object getOrCreate(Class type) {
      // Dereferences the argument so a null class fails here, before the cache is touched.
      type.getClass();
      ConcurrentHashMap cache = (ConcurrentHashMap)this.data;
      Object existing = cache.get(type);
      if (existing == null) {
         Object created = ((Function1)this.target).invoke(type);
         Object putIfAbsent = cache.putIfAbsent(type, created);
         return putIfAbsent == null ? created : putIfAbsent;
      }

      return existing;
   }

   /**
    * Kind 6 keeps the crypto info and a fresh pattern built with both counts zero.
    */
   public ExecutorFactory(MediaCodec.CryptoInfo cryptoInfo) {
      this.kind = 6;
      this.target = cryptoInfo;
      this.data = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   public ExecutorFactory(ExtensionReference clazz) {
      this.kind = 14;
      this.target = clazz;
      this.data = new AtomicBoolean(false);
   }

   /**
    * The marker only selects kind 15 instead of 14; both store the same reference and flag that
    * the extractor methods read.
    */
   public ExecutorFactory(ExtensionReference clazz, byte marker) {
      this.kind = 15;
      this.target = clazz;
      this.data = new AtomicBoolean(false);
   }

   /**
    * Kind 12 stores the application context plus an upstream factory for createDataSource; kind 16
    * stores the context plus the codec factory that buildRenderers hands to the video and audio
    * renderers.
    */
   public ExecutorFactory(Context context, int i) {
      this.kind = i;
      switch (i) {
         case 12 -> {
            UpstreamFactory result = new UpstreamFactory(18);
            this.target = context.getApplicationContext();
            this.data = result;
         }
         case 16 -> {
            this.target = context;
            this.data = new CodecAdapterFactory(context, 2, false);
         }
         default -> this.target = context;
      }
   }

   public ExecutorFactory(DataSourceFactory dataSource) {
      this.kind = 11;
      ErrorHandlingPolicy loadPolicy = new ErrorHandlingPolicy();
      loadPolicy.retryPolicy = new RetryPolicy(22);
      this.data = loadPolicy;
      this.target = dataSource;
   }

   /**
    * Kind 23 derives the lock file path by appending ".lck", so "cache/index" becomes
    * "cache/index.lck"; data stays null until lockFile opens a channel.
    */
   public ExecutorFactory(String path) {
      this.kind = 23;
      this.target = path.concat(".lck");
   }

   public ExecutorFactory(int i, boolean flag) {
      this.kind = i;
   }

   /**
    * This kind 29 form keeps the animator inside a set in data and leaves target null, while the
    * Animation form does the reverse.
    */
   public ExecutorFactory(Animator animator) {
      this.kind = 29;
      this.target = null;
      AnimatorSet animatorSet = new AnimatorSet();
      this.data = animatorSet;
      animatorSet.play(animator);
   }

   public ExecutorFactory(Animation animation) {
      this.kind = 29;
      this.target = animation;
      this.data = null;
   }

   public ExecutorFactory(Object content, Object target, boolean mutable, int i) {
      this.kind = i;
      this.data = content;
      this.target = target;
   }

   public ExecutorFactory(int i, Object target, Object data) {
      this.kind = i;
      this.target = target;
      this.data = data;
   }

   public ExecutorFactory(Object data, int i) {
      this.kind = i;
      this.data = data;
   }

   /**
    * Kind 21 attaches the watcher, then creates the shared editable factory at most once using a
    * double-checked null test under the factory's lock.
    */
   public ExecutorFactory(EditText editText) {
      this.kind = 21;
      this.target = editText;
      EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
      this.data = watcher;
      editText.addTextChangedListener(watcher);
      if (EmojiEditableFactory.instance == null) {
         Object lock = EmojiEditableFactory.lock;
         synchronized (lock) {
            if (EmojiEditableFactory.instance == null) {
               EmojiEditableFactory factory = new EmojiEditableFactory();

               try {
                  // A failed lookup is swallowed, so the shared factory is still published even
                  // when the class cannot be found.
                  EmojiEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }

               EmojiEditableFactory.instance = factory;
            }
         }
      }

      editText.setEditableFactory(EmojiEditableFactory.instance);
   }

   /**
    * Without keys the parsed manifest comes back unchanged. Otherwise keys are sorted and periods
    * are walked in order: runs of keys with the same b field, then the same c field, gather
    * representations, periods with no key are dropped and their known durations are summed.
    * Example: periods of 10000, 20000 and 30000 ms starting at 0, 10000 and 30000 with keys only
    * in the third give skippedDurationMs 30000, that period starts at 0, and a 60000 ms total
    * becomes 30000.
    */
   @Override
   public Object selectStreams(Uri streamUri, SourceInputStream dataSource) throws IOException {
      StreamManifest manifest = (StreamManifest)((StreamManifestParser)this.target).parse(streamUri, dataSource);
      List<StreamKey> streamKeys = (List)this.data;
      if (streamKeys != null && !streamKeys.isEmpty()) {
         LinkedList remainingKeys = new LinkedList(streamKeys);
         Collections.sort(remainingKeys);
         // Trailing sentinel, so polling past the last requested key still yields a key.
         remainingKeys.add(new StreamKey());
         List selectedPeriods = new ArrayList();
         long skippedDurationMs = 0L;

         for (int periodIndex = 0; periodIndex < manifest.periods.size(); ++periodIndex) {
            // Only the smallest remaining key is checked, which works because the list was sorted
            // first.
            if (((StreamKey)remainingKeys.peek()).b != periodIndex) {
               long periodDurationMs = manifest.getPeriodDurationMs(periodIndex);
               // Periods of unknown length are dropped without shifting later start times.
               if (periodDurationMs != -9223372036854775807L) {
                  skippedDurationMs += periodDurationMs;
               }
            } else {
               ManifestPeriod period = manifest.getPeriod(periodIndex);
               List groupsInPeriod = period.adaptationSets;
               StreamKey key = (StreamKey)remainingKeys.poll();
               int currentPeriodIndex = key.b;
               List groups = new ArrayList();

               do {
                  int currentGroupIndex = key.c;
                  StreamGroup group = (StreamGroup)groupsInPeriod.get(currentGroupIndex);
                  List representationsInGroup = group.representations;
                  List selectedRepresentations = new ArrayList();

                  do {
                     StreamRepresentation representation = (StreamRepresentation)representationsInGroup.get(key.d);
                     selectedRepresentations.add(representation);
                     key = (StreamKey)remainingKeys.poll();
                  } while (key.b == currentPeriodIndex && key.c == currentGroupIndex);

                  groups.add(new StreamGroup(group.id, group.type, selectedRepresentations, group.accessibilityDescriptors, group.essentialProperties, group.supplementalProperties));
               } while (key.b == currentPeriodIndex);

               // The key that ended the inner loops belongs to a later period or is the sentinel,
               // so it goes back to the head for the next peek.
               remainingKeys.addFirst(key);
               selectedPeriods.add(new ManifestPeriod(period.id, period.startMs - skippedDurationMs, groups, period.eventStreams));
            }
         }

         long duration = manifest.durationMs;
         long selectedDurationMs;
         // An unknown total duration stays unknown instead of being reduced.
         if (duration != -9223372036854775807L) {
            selectedDurationMs = duration - skippedDurationMs;
         } else {
            selectedDurationMs = -9223372036854775807L;
         }

         return new StreamManifest(manifest.availabilityStartTimeMs, selectedDurationMs, manifest.minBufferTimeMs, manifest.dynamic, manifest.minUpdatePeriodMs, manifest.timeShiftBufferDepthMs, manifest.suggestedPresentationDelayMs, manifest.publishTimeMs, manifest.programInformation, manifest.utcTiming, manifest.serviceDescription, manifest.location, selectedPeriods);
      } else {
         return manifest;
      }
   }

   /**
    * The response is not handed over on the calling thread; it is posted to the executor held by
    * the wrapped call, and the runnable's last argument, 20 here and 21 for failures, picks which
    * callback method it runs.
    */
   @Override
   public void notifyCompleted(RemoteCall request, CallResponse code) {
      Executor callbackExecutor = ((ExecutorCall)this.data).callbackExecutor;
      ResponseCallback callback = (ResponseCallback)this.target;
      callbackExecutor.execute(new CallbackRunnable(this, callback, code, 20));
   }

   @Override
   public void notifyFailed(RemoteCall request, Throwable throwable) {
      Executor callbackExecutor = ((ExecutorCall)this.data).callbackExecutor;
      ResponseCallback callback = (ResponseCallback)this.target;
      callbackExecutor.execute(new CallbackRunnable(this, callback, throwable, 21));
   }

   @Override
   public StreamDataSource createDataSource() {
      return new ContextStreamDataSource((Context)this.target, ((UpstreamFactory)this.data).createDataSource());
   }

   /**
    * Wraps the parser from the inner factory in a new kind-25 instance carrying the same key list,
    * so that instance's filterTracks applies the keys.
    */
   @Override
   public PlaylistParser createPlaylistParser() {
      return new ExecutorFactory(25, ((PlaylistParserFactory)this.target).createPlaylistParser(), (List)this.data);
   }

   @Override
   public Type getType() {
      return (Type)this.target;
   }

   /**
    * A null executor means callbacks are not redirected, so the callback is returned unwrapped.
    */
   @Override
   public Object wrapExecutor(AdaptableCall callback) {
      Executor executor = (Executor)this.data;
      if (executor == null) {
         return callback;
      } else {
         return new ExecutorCall(executor, callback);
      }
   }

   /**
    * When bit 4 is set in the sink's flags it returns true without adding a span. Otherwise the
    * source is wrapped on the first call, reusing an existing Spannable or copying other text into
    * a SpannableString, and each later span lands in that same wrapper, which getResult returns.
    */
   @Override
   public boolean applySpan(CharSequence source, int start, int end, EmojiGlyph sink) {
      if ((sink.flags & 4) > 0) {
         return true;
      } else {
         if ((WrappedSpannable)this.target == null) {
            Spannable spannable;
            if (source instanceof Spannable) {
               spannable = (Spannable)source;
            } else {
               spannable = new SpannableString(source);
            }

            this.target = new WrappedSpannable(spannable);
         }

         ((SpanFactory)this.data).getClass();
         EmojiGlyphSpan span = new EmojiGlyphSpan(sink);
         ((WrappedSpannable)this.target).setSpan(span, start, end, 33);
         return true;
      }
   }

   /**
    * The key list is applied through the playlist's copy only when it has entries; a null or empty
    * list returns the parsed playlist unchanged.
    */
   @Override
   public Object filterTracks(Uri playlistUri, SourceInputStream dataSource) throws IOException {
      FilterablePlaylist mediaPlaylist = (FilterablePlaylist)((PlaylistParser)this.target).filterTracks(playlistUri, dataSource);
      List<StreamKey> streamKeys = (List)this.data;
      return streamKeys != null && !streamKeys.isEmpty() ? (FilterablePlaylist)mediaPlaylist.copy(streamKeys) : mediaPlaylist;
   }

   @Override
   public Object getResult() {
      // Stays null until applySpan has wrapped a source.
      return (WrappedSpannable)this.target;
   }

   /**
    * Under the instance monitor, counts a holder only while the flag is false; each true result
    * must be matched by exactly one unblock call.
    */
   public boolean tryAcquire() {
      synchronized (this) {
         if (!((AtomicBoolean)this.data).get()) {
            ((AtomicInteger)this.target).incrementAndGet();
            return true;
         }
      }
      return false;
   }

   /**
    * Drops both references whatever the kind, so any method that casts target or data afterwards
    * fails.
    */
   public void clearReferences() {
      switch (this.kind) {
         case 27 -> {
            this.target = null;
            this.data = null;
         }
         default -> {
            this.target = null;
            this.data = null;
         }
      }
   }

   /**
    * Uses kind 16's context and codec factory. The video builder may be built once, and its
    * handler and listener must be both set or both null; the audio sink builder fills in an empty
    * processor chain and a kind 8 provider for the same context when none is set. Text and
    * metadata renderers run on the handler's looper, and the array keeps the order in which
    * renderers are added.
    */
   public PlaybackRenderer[] buildRenderers(Handler handler, RendererListener videoListener, RendererListener audioListener, RendererListener textListener, RendererListener metadataListener) {
      List<PlaybackRenderer> renderers = new ArrayList<>();
      Context context = (Context)this.target;
      VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
      CodecAdapterFactory codecFactory = videoBuilder.codecFactory = (CodecAdapterFactory)this.data;
      videoBuilder.joiningTimeMs = 5000L;
      videoBuilder.eventHandler = handler;
      videoBuilder.eventListener = videoListener;
      videoBuilder.maxDroppedFramesToNotify = 50;
      StateAssert.checkState(!videoBuilder.built);
      Handler eventHandler = videoBuilder.eventHandler;
      StateAssert.checkState(eventHandler == null && videoBuilder.eventListener == null || eventHandler != null && videoBuilder.eventListener != null);
      videoBuilder.built = true;
      renderers.add(new VideoRenderer(videoBuilder));
      AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(0);
      sinkBuilder.context = context;
      PlaybackAttributes attributes = PlaybackAttributes.DEFAULT;
      sinkBuilder.capabilities = AudioCaps.DEFAULT_CAPABILITIES;
      StateAssert.checkState(!sinkBuilder.built);
      sinkBuilder.built = true;
      if ((AudioProcessorChain)sinkBuilder.processorChain == null) {
         sinkBuilder.processorChain = new AudioProcessorChain(new AudioProcessor[0]);
      }

      if ((ExecutorFactory)sinkBuilder.provider == null) {
         sinkBuilder.provider = new ExecutorFactory(context, 8);
      }

      BuiltAudioSink audioSink = new BuiltAudioSink(sinkBuilder);
      renderers.add(new AudioRenderer(context, codecFactory, handler, audioListener, audioSink));
      Looper textLooper = handler.getLooper();
      renderers.add(new TextRenderer(textListener, textLooper));
      Looper metadataLooper = handler.getLooper();
      renderers.add(new MetadataRenderer(metadataListener, metadataLooper));
      renderers.add(new MetadataRenderer(metadataListener, metadataLooper));
      renderers.add(new CameraMotionRenderer());
      renderers.add(new ImageFrameRenderer(ImageDecoders.DEFAULT_FACTORY));
      return (PlaybackRenderer[])renderers.toArray(new PlaybackRenderer[0]);
   }

   /**
    * Does nothing once a channel is held. Otherwise it creates parent directories, opens the file
    * for writing and blocks in lock(); any failure closes the channel, clears data and logs a
    * warning instead of throwing, and only an error from close() can escape.
    */
   public void lockFile() throws IOException {
      String filename = (String)this.target;
      if ((FileChannel)this.data == null) {
         try {
            File lockFile = new File(filename);
            File parentFile = lockFile.getParentFile();
            if (parentFile != null) {
               parentFile.mkdirs();
            }

            FileChannel channel = (new FileOutputStream(lockFile)).getChannel();
            this.data = channel;
            if (channel != null) {
               channel.lock();
            }
         } catch (Throwable error) {
            AbstractInterruptibleChannel channel = (FileChannel)this.data;
            if (channel != null) {
               channel.close();
            }

            this.data = null;
            Checks.warn(Texts.concat("Unable to lock file: '", filename, "'."), error);
         }
      }

   }

   /**
    * Clearing data lets the next enqueueRequest start a new request. The set is copied and emptied
    * before callbacks run, so a callback can enqueue again without changing the set being walked;
    * each request gets code 1 when cancelled and 3 otherwise.
    */
   public void failAll(Exception exception, boolean cancelled) {
      this.data = null;
      HashSet pending = (HashSet)this.target;
      ImmutableList snapshot = ImmutableList.copyOf(pending);
      pending.clear();
      Iterator iterator = snapshot.iterator();

      while (iterator.hasNext()) {
         ProvisioningSession request = (ProvisioningSession)iterator.next();
         request.getClass();
         request.onProvisionError(exception, cancelled ? 1 : 3);
      }

   }

   /**
    * For kind 2 this runs on the main thread and acts only if the failed request is still current:
    * the pending future loses its listener and the current request is cleared. Other kinds only
    * log; a cancellation with targets equal to 2 logs at debug level, anything else at warn level.
    */
   @Override
   public void onFailure(Throwable t) {
      switch (this.kind) {
         case 2 -> {
            ThreadChecks.checkMainThread();
            ProcessingRequest request = (ProcessingRequest)this.target;
            CaptureNodeState state = (CaptureNodeState)this.data;
            if (request == (ProcessingRequest)state.currentRequest) {
               CameraLog.info("CaptureNode", "request aborted, id=" + ((ProcessingRequest)state.currentRequest).requestId);
               CaptureFuture future = (CaptureFuture)state.pendingFuture;
               if (future != null) {
                  future.listener = null;
               }

               state.currentRequest = null;
            }
         }
         default -> {
            int targets = ((SurfaceOutputConfig)this.target).targets;
            if (targets == 2 && t instanceof CancellationException) {
               CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
            } else {
               CameraLog.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(TargetNames.describe(targets)), t);
            }
         }
      }

   }

   @Override
   public void onSuccess(Object result) {
      switch (this.kind) {
         case 2 -> {
            Void ignored = (Void)result;
         }
         default -> {
            SurfaceOutput output = (SurfaceOutput)result;
            // A null output fails here, before it reaches the processor.
            output.getClass();
            ((SurfaceProcessorCallback)((NodeInput)this.data).processor).onOutput(output);
         }
      }

   }

   @Override
   public PlaylistParser createPlaylistParserWith(MultivariantPlaylist playlistFilter, MediaPlaylist descriptor) {
      return new ExecutorFactory(25, ((PlaylistParserFactory)this.target).createPlaylistParserWith(playlistFilter, descriptor), (List)this.data);
   }

   /**
    * Every request joins the pending set, but only one runs at a time: when data already holds a
    * request this returns, otherwise the request becomes active, its provisioning request is
    * fetched and message 1 is posted to its handler with the next load id and the current elapsed
    * time.
    */
   public void enqueueRequest(ProvisioningSession request) {
      ((HashSet)this.target).add(request);
      if ((ProvisioningSession)this.data != null) {
         return;
      }

      this.data = request;
      ProvisionRequest provisionRequest = request.currentProvisionRequest = request.mediaDrm.getProvisionRequest();
      Handler handler = request.requestHandler;
      String deviceLabel = PlatformInfo.deviceLabel;
      Object checkedRequest = Preconditions.checkNotNull(provisionRequest);
      handler.getClass();
      handler.obtainMessage(1, new RequestTask(LoadIds.NEXT_ID.getAndIncrement(), true, SystemClock.elapsedRealtime(), checkedRequest)).sendToTarget();
   }

   /**
    * Inside the monitor the lock's interest count drops by one and must have been at least 1; at
    * zero the entry leaves the map and goes back to the pool, which keeps at most 10 locks. The
    * underlying lock is unlocked only after the monitor is released.
    */
   public void releaseLock(String safeKey) {
      KeyedLock lock;
      synchronized (this) {
         lock = (KeyedLock)((HashMap)this.target).get(safeKey);
         ResultChecker.checkNotNull(lock, "Argument must not be null");
         int interestedThreads = lock.interestedThreads;
         if (interestedThreads < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.interestedThreads);
         }

         if ((lock.interestedThreads = interestedThreads - 1) == 0) {
            KeyedLock removed = (KeyedLock)((HashMap)this.target).remove(safeKey);
            // The entry removed for the key must be the same lock that was decremented, otherwise
            // the map and the counts disagree.
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            Pools pool = (Pools)this.data;
            synchronized (pool.queue) {
               if (pool.queue.size() < 10) {
                  pool.queue.offer(removed);
               }
            }
         }
      }

      lock.lock.unlock();
   }

   /**
    * Each call undoes one successful tryAcquire; a count below zero means more unblock calls than
    * acquisitions and throws.
    */
   public void unblock() {
      synchronized (this) {
         ((AtomicInteger)this.target).decrementAndGet();
         if (((AtomicInteger)this.target).get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
      }
   }
}
