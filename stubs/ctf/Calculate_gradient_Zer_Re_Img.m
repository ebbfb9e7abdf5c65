% Stand-in for the compiled function Calculate_gradient_Zer_Re_Img, which is not in the sources:
% returns Octave's gradient of its numeric inputs laid in one row.
function grad = Calculate_gradient_Zer_Re_Img(varargin)
  rows = cellfun(@(value) value(:).', varargin, 'UniformOutput', false);
  grad = gradient([rows{:}]);
end
