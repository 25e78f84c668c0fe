package app.media;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.fragment.app.GroupProvider;

import app.geo.GeoUtils;

import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// 시간 간격과 이동 거리를 기준으로 항목들을 섹션으로 나눔
public class TrackSectioner extends GroupProvider {

	/**
	 * There is one title per entry of segments, at the same index. Only buildGroups assigns it, so
	 * getGroupName needs buildGroups to have run.
	 */
	public String[] sectionTitles;
	
	public Context context;
	public long gapThreshold;
	public long halfGapThreshold;
	public int minSegmentSize;
	public int maxSegmentSize;
	public ArrayList<ItemListState> segments; // 완성된 섹션 목록
	public ItemListState currentSegment;
	
	public TrackSectioner(Context context) {
		this.gapThreshold = 3630L * 1000L; // 기본 약 1시간(밀리초)
		this.halfGapThreshold = gapThreshold / 2;
		
		this.minSegmentSize = 11;
		this.maxSegmentSize = 35;
		
		this.context = context;
		this.segments = new ArrayList<ItemListState>();
		this.currentSegment = new ItemListState();
	}
	
/**
 * Takes points in descending time order; null ends the input and flushes the pending segment.
 */
public final void addPoint(MediaItem point) {
		
		boolean reuseCurrentSegment = false;
		
		if (point != null) {
			
			int siz = segments.size();
			
			int currentSegmentSize = currentSegment.getItemCount();
			if (currentSegmentSize == 0) {
				
				// The only time when no process is necessary is when the current segment's size
				//  is empty. This is the case when we start segmenting the time array.
				currentSegment.items.add(point);
				
			} else {
				
				boolean forceNewSegment = false;
				
				ItemListState currentSegment = this.currentSegment;
				int lastSegmentSize = currentSegment.items.size();
				MediaItem last = lastSegmentSize == 0 ? null : currentSegment.items.get(lastSegmentSize - 1);
				
				// 두 지점 사이 거리가 20마일(약 32km)을 넘으면 별도 섹션으로
				if (GeoUtils.isValidLocation(last.latitude, last.longitude) && GeoUtils.isValidLocation(point.latitude, point.longitude)) {
					double d0 = GeoUtils.distance(Math.toRadians(last.latitude), Math.toRadians(last.longitude), Math.toRadians(point.latitude), Math.toRadians(point.longitude));
					double dm = d0 / 1609.0;
					if (dm > 20) forceNewSegment = true;
				}
				
				// 거리 기준으로 새 섹션이 필요하면 현재 섹션을 확정
				if (forceNewSegment == true) {
					// A distance jump closes the segment as it is, skipping both the size split
					// and the small-segment merge.
					segments.add(this.currentSegment);
				} else {
					
					// 특정 섹션에 너무 많으면 나누어야 함, 편차를 구해서
					if (currentSegmentSize > maxSegmentSize) {
						// Size is checked before the gap, and after a split the incoming point
						// always starts the next segment.
						splitCurrent();
					} else {
						
						// 인접 아이템 간 gap을 비교해서 크면 새로운 섹션 생성 갭이 작으면 뭉침
						long gap = Math.abs(last.timestamp - point.timestamp);
						if (gap < gapThreshold) {
							reuseCurrentSegment = true;
							currentSegment.items.add(point);
						} else {
							
							// 섹션이 너무 잘게 쪼개지는 것을 피하기 위함(최소 크기 미만이면 합침)
							if (siz > 0 && currentSegmentSize < minSegmentSize && !currentSegment.dirty) {
								mergeIntoLast(); // 이전 섹션과 합침
							} else {
								segments.add(currentSegment); // 새로운 섹션 생성
							}
						}
					}
				}
				// Every branch except the short-gap append ends the current segment, so the point
				// opens a fresh one.
				if (!reuseCurrentSegment) {
					ItemListState nextSegment = new ItemListState();
					this.currentSegment = nextSegment;
					if (forceNewSegment) {
						// Marking it keeps this segment from being merged back across the distance
						// jump.
						nextSegment.dirty = true; // 거리 때문에 새로 시작된 섹션
					}
					nextSegment.items.add(point);
				}
			}
			
		} else if (currentSegment.getItemCount() > 0) {
			
			// A null point indicates EOF. Any current segment must be flushed.
			int siz = segments.size();
			int currentSegmentSize = currentSegment.getItemCount();
			if (currentSegmentSize > maxSegmentSize) {
				splitCurrent();
			} else {
				if (siz > 0 && currentSegmentSize < minSegmentSize && !currentSegment.dirty) {
					mergeIntoLast();
				} else {
					segments.add(currentSegment);
				}
			}
			// Resetting makes a second null call a no-op, since an empty segment skips this
			// branch.
			currentSegment = new ItemListState();
		}
	}
	
	public final void mergeIntoLast() {
		
		int mergeInto = segments.size() - 1;
		ItemListState lastSegment = segments.get(mergeInto);
		
		ItemListState currentSegment = this.currentSegment;
		ArrayList<MediaItem> holder = currentSegment.items;
		int itemCount = currentSegment.getItemCount();
		
		int lastSegmentSize = lastSegment.getItemCount();
		if (lastSegmentSize < minSegmentSize) {
			
			// Append the items of the current segment to the tail of the previous one.
			for (int j = 0; j < itemCount; j++) {
				MediaItem next = holder.get(j);
				lastSegment.items.add(next);
			}
			segments.set(mergeInto, lastSegment);
			
		} else {
			
			// The previous section is already large enough, so the current segment
			//  is added unmodified as its own section.
			segments.add(currentSegment);
		}
	}
	
	public static final Comparator<MediaItem> TIME_COMPARATOR = new TimeComparator();
	
	public static class TimeComparator implements Comparator {
		
		public TimeComparator() {
		}
		
		@Override
		public int compare(Object o1, Object o2) {
			MediaItem a = (MediaItem)o1;
			MediaItem b = (MediaItem)o2;
			long v0 = a.timestamp;
			long v1 = b.timestamp;
			
			boolean reverse = true; // Support descending order.
			// Negating the natural order sorts newest first, and equal timestamps compare as 0.
			int k = v0 < v1 ? -1 : v0 == v1 ? 0 : 1;
			k = reverse ? -k : k;
			return k;
		}
	}
	
	public final void splitCurrent() {
		
		// The current segment has grown beyond maxSegmentSize, so it must be split.
		//  Inspect each point to find the most likely gap for a section boundary.
		//  If no gap (section boundary) can be found then we push the entire segment.
		
		ItemListState currentSegment = this.currentSegment;
		int itemCount = currentSegment.getItemCount();
		
		ItemListState lastSegment = currentSegment;
		int lastSegmentSize = lastSegment.getItemCount();
		ArrayList<MediaItem> points = lastSegment.items;
		
		int kArgMax = -1; // 분할 지점 인덱스
		if (lastSegmentSize > minSegmentSize + 1) {
			
			// Starting at 2 means only a ratio above 2 qualifies, and each accepted cut raises the
			// bar, so the most lopsided qualifying gap wins.
			float maxVol = 2.0F;
			
			// Find the item with the max gap for sectioning the segment.
			for (int i = this.minSegmentSize; i < lastSegmentSize - this.minSegmentSize; i++) {
				
				MediaItem a = points.get(i - 1);
				MediaItem b = points.get(i);
				MediaItem c = points.get(i + 1);
				
				// 시간 정보가 없는 아이템은 건너뜀
				if (c.timestamp != 0 && b.timestamp != 0 && a.timestamp != 0) {
					
					float v0 = (float)Math.abs(c.timestamp - b.timestamp); // diff 1-2
					float v1 = (float)Math.abs(b.timestamp - a.timestamp); // diff 2-3
					
					float vol = 0.01F;
					// This is the ratio of the larger neighbouring gap to the smaller one, and the
					// 0.01 keeps a zero gap from dividing by zero. Gaps of 600000 and 100000 ms
					// give about 6.
					float sep = Math.max(v0 / (v1 + vol), v1 / (v0 + vol));
					if (sep > maxVol) {
						
						// 간격이 기준의 절반보다 큰 쪽에서만 분할
						long time0 = Math.abs(b.timestamp - a.timestamp);
						long time1 = Math.abs(c.timestamp - b.timestamp);
						// The cut goes before b when the a-b gap is long and before c when the b-c
						// gap is. A ratio where neither gap exceeds halfGapThreshold is ignored.
						if (time0 > halfGapThreshold) {
							maxVol = sep;
							kArgMax = i;
						} else if (time1 > halfGapThreshold) {
							maxVol = sep;
							kArgMax = i + 1; // + 1'ed
						}
						
					}
				}
			}
		}
		
		if (kArgMax != -1) {

			lastSegment = new ItemListState(); // head
			for (int i = 0; i < kArgMax; i++) {
				MediaItem next = points.get(i);
				lastSegment.items.add(next);
			}

			segments.add(lastSegment);

			lastSegment = new ItemListState(); // tail
			for (int i = kArgMax; i < itemCount; i++) {
				MediaItem next = points.get(i);
				lastSegment.items.add(next);
			}

			segments.add(lastSegment);

		} else {
			segments.add(currentSegment);
		}
	}
	
	@Override
	public ArrayList<Handle> getGroup(int section) {
		
		ArrayList<MediaItem> items = segments.get(section).items;
		ArrayList<Handle> res = new ArrayList<Handle>(items.size());
		
		int i = 0;
		int n = items.size();
		while (i < n) {
			MediaItem item = items.get(i++);
			res.add(item.handle);
		}
		return res;
	}
	
	@Override
	public String getGroupName(int i) {
		return sectionTitles[i];
	}
	
	@Override
	public int getGroupCount() {
		return segments.size();
	}

	@Override
	public void buildGroups(final EntryLoader entryLoader) {
		
		final int count = entryLoader.getEntryCount(); // 전체 항목 수
		
		// Prefetch the items and sort them by time.
		final MediaItem[] points = new MediaItem[count];
		
		// temp, volatile value buffer
		final double[] point = new double[2];
		EntryLoader.PhotoVisitor visitor = new EntryLoader.PhotoVisitor() {
			
			public void visit(int k, ThumbnailSource entry) {
				// Out-of-range indices are dropped, and slots never visited stay null and are
				// skipped when the sorted list is built.
				if (k >= 0 && k < count) {
					MediaItem item = new MediaItem();
					item.handle = entry.handle;
					item.timestamp = entry.getDuration();
					entry.resetPoint(point);
					item.latitude = point[0];
					item.longitude = point[1];
					points[k] = item;
				}
			}
		};
		entryLoader.forEachEntry(visitor, 0);
		
		// Sort the points preferring the most contemporary point first. That is, the
		//  points are sorted in descending order.
		ArrayList<MediaItem> sorted = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			if (points[i] != null) {
				sorted.add(points[i]);
			}
		}
		Collections.sort(sorted, TIME_COMPARATOR); // 시간 기준 내림차순 정렬
		
		int n = sorted.size();
		long maxTime = 0;
		long minTime = 0;
		for (int i = 0; i < n; i++) {
			MediaItem item = sorted.get(i);
			long time = item.timestamp;
			if (time != 0) {
				// A timestamp of 0 means no time, so 0 also marks min and max as unset until the
				// first real time.
				if (minTime == 0) {
					minTime = time;
					maxTime = time;
				} else {
					minTime = Math.min(minTime, time);
					maxTime = Math.max(maxTime, time);
				}
			}
		}
		long window = maxTime - minTime; // 전체 시간 범위
		
		if (n != 0) {
			// Sizes scale with the item count before clamping: 180 items give 10 and 40, while 90
			// give 5 and 20, and the clamp below raises the 5 to 8.
			minSegmentSize = (n / 9) / 2;
			maxSegmentSize = (n / 9) * 2;
			// This is three times the average spacing: 100 items over 36,000,000 ms give 1,080,000
			// ms. With no items the defaults stay.
			gapThreshold = (window / n) * 3;
		}
		// 간격 기준은 1분 ~ 2시간 사이로 제한
		if (gapThreshold > 2*3600*1000) gapThreshold = 2*3600*1000;
		if (gapThreshold < 60*1000) gapThreshold = 60*1000;
		halfGapThreshold = gapThreshold / 2; 
		minSegmentSize = FeatureFlags.clamp(minSegmentSize, 8, 15); // 범위 제한
		maxSegmentSize = FeatureFlags.clamp(maxSegmentSize, 20, 50);
		
		for (int i = 0; i < n; i++) {
			MediaItem item = sorted.get(i);
			addPoint(item);
		}
		addPoint(null); // Flush the last segment.
		n = segments.size();

		sectionTitles = new String[n];
		for (int i = 0; i < n; i++) {
			String[] dst = sectionTitles;
			ItemListState segment = segments.get(i);
			Context context = this.context;
			{
				ArrayList<MediaItem> items = segment.items;
				long maxSegTime = 0;
				long minSegTime = 0;
				int j = 0;
				int n_ = items.size();
				while (j < n_) {
					MediaItem item = items.get(j++);
					long time = item.timestamp;
					if (time != 0) {
						if (minSegTime == 0) {
							minSegTime = time;
							maxSegTime = time;
						} else {
							minSegTime = Math.min(minSegTime, time);
							maxSegTime = Math.max(maxSegTime, time);
						}
					}
				}
				long next = maxSegTime;
				long prev = minSegTime;
				String v0 = prev == 0 ? "" : null;
				if (v0 == null) {
					
					// next 는 더 미래 시점
					String prevDay = DateFormat.format("MMddyy", prev).toString();
					String nextDay = DateFormat.format("MMddyy", next).toString();
					boolean isSameYear = prevDay.substring(4).equals(nextDay.substring(4)); // 뒤 두 자리가 연도
					if (isSameYear) {
						int flags = DateUtils.FORMAT_ABBREV_ALL;
						v0 = DateUtils.formatDateRange(context, prev, next, flags);
						boolean isSameDay = prevDay.equals(nextDay);
						if (isSameDay) {
							// 연도가 생략되는 날짜(올해)면 시간까지 표시
							String v2 = DateUtils.formatDateTime(context, prev, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
							String v3 = DateUtils.formatDateTime(context, prev, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
							// When both formats match, the date range stays; otherwise the
							// midpoint of prev and next, formatted with its time, replaces it.
							boolean yearAlreadyShown = v2.equals(v3);
							if (!yearAlreadyShown) {
								long median = (prev + next) / 2;
								v0 = DateUtils.formatDateRange(context, median, median, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
							}
						}
					} else {
						int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;
						v0 = DateUtils.formatDateRange(context, prev, next, flags);
					}
				}
				dst[i] = v0; // 섹션 제목(날짜 범위)
			}
		}
	}
}
